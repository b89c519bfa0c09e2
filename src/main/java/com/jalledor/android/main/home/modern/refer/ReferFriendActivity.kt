/*
 * Shows the refer-a-friend instructions. onCreate binds four text views and wires the invite
 * button to open SendInviteActivity. It then attaches the presenter and overrides each text with a
 * remote config value when one is set; otherwise the layout's text stays. The presenter is paused
 * in onPause and detached in onDestroy, and back finishes the whole affinity stack rather than
 * just this screen.
 */
package com.jalledor.android.main.home.modern.refer

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.content.Intent
import com.jalledor.android.core.invite.SendInviteActivity
import refer.ReferFriendModule
import refer.ReferFriendPresenter
import javax.inject.Inject
import di.Injector
import res.CoreViewIds
import res.LayoutRes
import base.BaseActivity

@SuppressLint("Registered")
class ReferFriendActivity : BaseActivity() {

    @Inject
    lateinit var presenter: ReferFriendPresenter

    lateinit var referInstructionTitle: TextView
    lateinit var referInstructionTitleHint : TextView
    lateinit var referFriendSignUpInstruction: TextView
    lateinit var referGetPaidInstruction : TextView

    private fun onInviteFriendClicked(view : View){
        startActivity(Intent(this, SendInviteActivity::class.java))
    }

    override fun getLayoutId(): Int = LayoutRes.activity_refer_friend

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes this activity and every activity below it in the task that shares its affinity,
        // so back does not return to earlier screens.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        referInstructionTitle = findViewById(CoreViewIds.refer_instruction_title)!!
        referInstructionTitleHint = findViewById(CoreViewIds.refer_instruction_title_hint)!!
        referFriendSignUpInstruction = findViewById(CoreViewIds.refer_friend_sign_up_instruction)!!
        referGetPaidInstruction = findViewById(CoreViewIds.refer_get_paid_instruction)!!

        val inviteFriendBtn = findViewById<Button>(CoreViewIds.invite_friend_button)!!
        inviteFriendBtn.setOnClickListener { onInviteFriendClicked(it) }

        // Attached only after all views are found and the invite listener is set.
        presenter.attachView(this)

        // Remote config values replace the default texts when present
       if(!TextUtils.isEmpty(remoteConfig.getString("refer_instruction_title"))){
           referInstructionTitle.text = remoteConfig.getString("refer_instruction_title")
       }

        if(!TextUtils.isEmpty(remoteConfig.getString("refer_instruction_title_hint"))){
            referInstructionTitleHint.text = remoteConfig.getString("refer_instruction_title_hint")
        }

        if(!TextUtils.isEmpty(remoteConfig.getString("refer_friend_sign_up_instruction"))){
            referFriendSignUpInstruction.text = remoteConfig.getString("refer_friend_sign_up_instruction")
        }

        if(!TextUtils.isEmpty(remoteConfig.getString("refer_get_paid_instruction"))){
            referGetPaidInstruction.text = remoteConfig.getString("refer_get_paid_instruction")
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, which pairs with the attachView call in onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

    }

    override fun injectDependencies() {
        // Supplies the injected presenter, which must be set before onCreate calls
        // presenter.attachView.
        Injector.inject(this, ReferFriendModule())
    }

    companion object {

    }
}
