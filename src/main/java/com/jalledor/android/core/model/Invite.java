/*
 * Gson-mapped referral invite: credit received, send date, ids of the referee and referer, a
 * status and a translated status. It also provides a shared comparator that sorts invites by send
 * date, newest first.
 */
package com.jalledor.android.core.model;

import java.util.Comparator;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Invite {
    @SerializedName("credit_received")
    private String creditReceived;
    @SerializedName("date_sent")
    private Date dateSent;
    /**
     * Primitive int, so a missing id reads as 0 rather than null.
     */
    private int id;
    @SerializedName("referee_email")
    private String refereeEmail;
    @SerializedName("referee_id")
    private int refereeId;
    @SerializedName("referer_id")
    private int refererId;
    private String status;

    @SerializedName("status_translation")
    private String statusTranslation;

    public String getCreditReceived() {
        return creditReceived;
    }

    public Date getDateSent() {
        return dateSent;
    }

    public int getId() {
        return id;
    }

    public String getRefereeEmail() {
        return refereeEmail;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public int getRefererId() {
        return refererId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTranslation() {
        return statusTranslation;
    }

    // Newest first
    public static Comparator<Invite> dateSentComparator = new Comparator<Invite>() {
        @Override
        public int compare(Invite obj1, Invite obj2) {
            // Invites with a null dateSent are ordered after those with one.
            if(obj2.dateSent == null) return obj1.dateSent == null ? 0 : -1;
            // At this point obj2 has a date, so an obj1 without a date goes after it.
            if(obj1.dateSent == null) return 1;
            // Comparing obj2 to obj1 reverses the natural order. An invite sent on the 5th
            // therefore sorts before one sent on the 1st.
            return obj2.dateSent.compareTo(obj1.dateSent);
        }
    };
}
