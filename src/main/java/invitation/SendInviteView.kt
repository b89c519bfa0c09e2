package invitation

/** The send-invites screen: shows messages (invalid addresses, send errors) and the success screen. */
interface SendInviteView {
    fun showMessages(messages: MutableList<String>)
    fun openInviteSuccess()
}
