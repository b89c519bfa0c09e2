/*
 * Lists invitations in a RecyclerView through an adapter that starts empty and is refreshed when
 * an invitation is clicked. The presenter is attached and asked to load in onCreate, paused in
 * onPause, and detached in onDestroy. Going back finishes every activity of this task affinity,
 * not just this one.
 */
package com.jalledor.android.main.invites.modern

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.core.R
import com.jalledor.android.core.model.Invitation
import di.Injector
import invites.InvitesAdapter
import invites.InvitesComponent
import invites.InvitesPresenter
import invites.InvitesView
import javax.inject.Inject
import base.BaseActivity

@SuppressLint("Registered")
class InvitesActivity : BaseActivity(), InvitesView {

    lateinit var recyclerView: RecyclerView

    @Inject lateinit var presenter: InvitesPresenter
    lateinit var adapter: InvitesAdapter

    override fun getLayoutId(): Int = R.layout.activity_invites

    /**
     * Swaps the adapter's content for the clicked invitation and its own invites list.
     */
    override fun onInvitationClicked(invitation: Invitation) {
        adapter.update(invitation, invitation.invites)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also closes the activities below this one that share its affinity, so
        // back leaves the flow entirely.
        finishAffinity()
    }

    override fun injectDependencies() {
        Injector.inject(this, InvitesComponent.InvitesViewModule())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)

        recyclerView = findViewById(R.id.invitation_recycler_view)!!

        // Starts with no invitation and an empty list, and the adapter exists before load runs.
        adapter = InvitesAdapter(null, emptyList())
        recyclerView.adapter = adapter

        presenter.load()
    }

    override fun onDestroy() {
        presenter.detachView()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the presenter after the base class has handled onPause.
        presenter.pause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    companion object

}
