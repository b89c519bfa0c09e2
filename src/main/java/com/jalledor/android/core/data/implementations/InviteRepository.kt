/*
 * Reads and sends invitations through the REST client, adding the current session token to each
 * call and passing both streams through applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.Invitation
import io.reactivex.Observable
import session.UserSession

class InviteRepository(private val restClient: RestClient, private val session: UserSession) : com.jalledor.android.core.data.InviteRepository {

    override fun getInvite(): Observable<Invitation> {
        return restClient.getInvites(session.sessionToken)
                .compose(applySchedulers())
    }

    override fun sendInvite(emails: String, message: String): Observable<Invitation> {
        // The session token is read when this method runs, so a later session change does not
        // reach an Observable already built.
        return restClient.sendInvites(emails, message, session.sessionToken)
                .compose(applySchedulers())
    }
}
