/*
 * Holds account fields under their snake_case JSON names. id, names, token, store credit and
 * invite URL have getters only, while password and its confirmation have setters only, so they can
 * be sent out but not read back; email, gender and notification preferences have both.
 */
package com.jalledor.android.core.model.user;

/**
 * The signed-in account as the REST API returns it; also the body of sign-up and profile
 * updates, wrapped in a UserRequest.
 */
public class User {
    private Integer id;
    private String email;
    private String first_name;
    private String last_name;
    private String gender;
    /**
     * token has no setter; only an instance that was read in carries it.
     */
    private String token;
    /**
     * Store credit stays a string as received; no arithmetic happens here.
     */
    private String store_credits;
    private String password;
    private String password_confirmation;
    private NotificationPreferences notification_preferences;
    private String invite_code_url;

    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInviteCodeUrl() {
        return invite_code_url;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getToken() {
        return token;
    }

    public String getStore_credits() {
        return store_credits;
    }

    public NotificationPreferences getNotification_preferences() {
        return notification_preferences;
    }

    public void setNotification_preferences(NotificationPreferences notification_preferences) {
        this.notification_preferences = notification_preferences;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }
}
