package invitation

/** The screen shown after invites are sent. */
interface InviteSuccessView {
    fun openSendInvite()
    fun showSendErrors(sendInvitesErrors: MutableList<String>)
    fun hideHint()
    fun showHint()
    fun openHome()
}
