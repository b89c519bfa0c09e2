/*
 * Fluent builder that fills one User through chained setters, each returning this, and wraps it in
 * a UserRequest on build.
 */
package com.jalledor.android.core.model.user;

public class UserRequestBuilder {

    private User user = new User();

    /**
     * Every call passes the builder's single User instance rather than a new one.
     */
    public UserRequest build() {
        UserRequest result = new UserRequest();
        result.setUser(user);

        return result;
    }

    public UserRequestBuilder setEmail(String email) {
        user.setEmail(email);

        return this;
    }

    public UserRequestBuilder setGender(String gender) {
        user.setGender(gender);

        return this;
    }

    public UserRequestBuilder setPassword(String password) {
        user.setPassword(password);

        return this;
    }

    public UserRequestBuilder setPasswordConfirmation(String passwordConfirmation) {
        user.setPassword_confirmation(passwordConfirmation);

        return this;
    }
}
