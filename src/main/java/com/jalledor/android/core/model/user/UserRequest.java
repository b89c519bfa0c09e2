package com.jalledor.android.core.model.user;

/**
 * Body of sign-up and profile updates: {"user": {...}}.
 */
public class UserRequest {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
