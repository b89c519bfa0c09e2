package com.jalledor.android.core.model;

import java.util.Comparator;
import java.util.Date;

import k9.c_2;

/**
 * The int fields read 0 when never set.
 */
public class Invite {
    @c_2("credit_received")
    private String creditReceived;
    @c_2("date_sent")
    private Date dateSent;
    private int id;
    @c_2("referee_email")
    private String refereeEmail;
    @c_2("referee_id")
    private int refereeId;
    @c_2("referer_id")
    private int refererId;
    private String status;

    @c_2("status_translation")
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
            // If either dateSent is null, this returns 1, ordering obj1 after obj2.
            if(obj2.dateSent == null) return 1;
            if(obj1.dateSent == null) return 1;
            return obj2.dateSent.compareTo(obj1.dateSent);
        }
    };
}
