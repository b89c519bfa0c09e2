package com.jalledor.android.core.invite

import base.BasePresenter
import com.google.gson.JsonParser
import com.jalledor.android.core.data.InviteRepository
import invitation.SendInviteView
import retrofit2.HttpException

/** Sends the invites over the invites API: success opens the success screen, a refusal shows its message. */
class SendInvitePresenter(private val inviteRepository: InviteRepository) : BasePresenter<SendInviteView>() {

    /** The form keeps what was typed; nothing is reloaded. */
    fun refresh() {}

    fun sendInvites(emails: String, message: String) {
        addDisposable(inviteRepository.sendInvite(emails, message).subscribe({
            view?.openInviteSuccess()
        }, { error ->
            view?.showMessages(mutableListOf(errorMessage(error)))
        }))
    }

    private fun errorMessage(error: Throwable): String = try {
        JsonParser.parseString((error as HttpException).response()?.errorBody()?.string()).asJsonObject.get("error").asString
    } catch (e: Exception) {
        error.message ?: ""
    }
}
