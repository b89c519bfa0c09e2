/*
 * Declares reading the current invitation and sending a new one to a name and email.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.Invitation
import io.reactivex.Observable

interface InviteRepository: Repository {

    fun getInvite(): Observable<Invitation>

    fun sendInvite(inviteName: String, inviteEmail: String): Observable<Invitation>
}
