/*
 * Builds and runs the account screen. The dependencies are injected through injectDependencies.
 * Then onCreate attaches the presenter, binds the views in init, shows the user's store credit and
 * adds one row to the container for each line item. A row click passes through
 * onLineItemViewClicked to onLineItemSelected, which picks the next screen by the row's label
 * string. Each onResume refreshes the notification label from the system setting, and sign out
 * clears login and session state before going home. The presenter is attached in onCreate, paused
 * in onPause and detached in onDestroy.
 */
package com.jalledor.android.main.home.modern.myaccount

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import account.MyAccountModule
import account.MyAccountPresenter
import com.jalledor.android.core.model.MyAccountLineItem
import com.jalledor.android.main.credit.CreditHistoryActivity
import com.jalledor.android.main.order.history.modern.OrderHistoryActivity
import java.util.ArrayList
import javax.inject.Inject
import util.ActivityUtils
import com.jalledor.android.core.util.PriceFormatter
import di.Injector
import navigation.Navigator
import res.CoreColors
import res.CoreViewIds
import res.ConfigStrings
import res.LayoutRes
import base.BaseActivity
import analytics.Tracker

@SuppressLint("Registered")
class MyAccountActivity : BaseActivity() {

    @Inject lateinit var presenter: MyAccountPresenter

    /**
     * Rebuilt from an empty list on every onCreate, so rows are never added twice within one
     * instance.
     */
    private var lineItems : MutableList<MyAccountLineItem>? = null

    lateinit var toolbarTitle: TextView
    lateinit var backButton: ImageView
    lateinit var itemContainer: LinearLayout
    lateinit var itemSignOut: Button

    lateinit var onlineCredit : TextView
    /**
     * Only displays status text and colour; no click listener is set on it here.
     */
    lateinit var pushNotificationSwitch : TextView

    companion object {
        fun start(context: Context) {
            context.startActivity(ActivityUtils.createIntent(context, MyAccountActivity::class.java))
        }
    }
    override fun getLayoutId(): Int = LayoutRes.activity_my_account

    override fun onBackPressed() {
        super.onBackPressed()
        session.selectedTab = 1
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // Must run before any view field below is used, because reading a lateinit field before
        // assignment throws UninitializedPropertyAccessException.
        init()

        loginHelper.attach(this)

        toolbarTitle.setText(ConfigStrings.my_account_title)
        // Mark the title as an accessibility heading for screen readers
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            ViewCompat.setAccessibilityHeading(toolbarTitle, true)
        }
        // Both the current user and store_credits must be non-null here, or the !! operators throw
        // NullPointerException and onCreate fails.
        val credit = session.currentUser!!.store_credits!!
        // The credit is turned into a string with a leading space before formatting, so a credit
        // of 5 is passed as " 5".
        onlineCredit.text = PriceFormatter.format(" " + credit)
        lineItems = ArrayList()
        // Clears any children already in the container, so it holds only the rows added in the
        // loop below.
        itemContainer.removeAllViews()


        // Each label is both the row title (see createLineItemView) and the key matched in
        // onLineItemSelected. Changing one string without the matching when branch makes that row
        // do nothing when clicked.
        lineItems?.add(MyAccountLineItem("orders"))
        lineItems?.add(MyAccountLineItem("online credits"))
        lineItems?.add(MyAccountLineItem("check gift card balance"))


        for (item in lineItems!!) {
            itemContainer.addView(createLineItemView(item))
        }

        itemSignOut.setOnClickListener { onSignOutClicked(it) }
        backButton.setOnClickListener{onBackClicked(it)}
    }

    private fun init() {
        toolbarTitle = findViewById(CoreViewIds.toolbar_title_text)!!
        itemContainer = findViewById(CoreViewIds.item_container)!!
        backButton = findViewById(CoreViewIds.toolbar_back)!!
        itemSignOut = findViewById(CoreViewIds.itemSignOut)!!
        onlineCredit = findViewById(CoreViewIds.online_credit)!!
        pushNotificationSwitch = findViewById(CoreViewIds.push_notification_switch)!!
    }

    private fun onSignOutClicked(view : View){
        signOut()
    }

    private fun onBackClicked(view : View){
        onBackPressed()
    }


    private fun onLineItemSelected(lineItem: MyAccountLineItem){
        // There is no else branch, so a label that matches no case is silently ignored.
        when(lineItem.lineItem){
            "online credits" -> {
                startActivity(Intent(this, CreditHistoryActivity::class.java))
            }

            "orders" -> {
                OrderHistoryActivity.start(this)
            }

            "check gift card balance" -> {
                // The target is named by a string, not a class reference. If no activity with that
                // name is declared, startActivity throws ActivityNotFoundException.
                val intent = Intent().setClassName(this, "com.jalledor.android.core.activity.WebViewActivity")
                // These extra keys must match the ones the web view screen reads. Otherwise it
                // gets no page or title.
                intent.putExtra("PAGE_SLUG_KEY", "https://giftcard-balance.example/check/mini.asp")
                intent.putExtra("PAGE_TITLE_WEB", "check gift card balance")
                startActivity(intent)
            }
        }
    }

    private fun createLineItemView(lineItem: MyAccountLineItem) : View {
        val inflater = LayoutInflater.from(this)
        // With a null parent, the row root's layout_ attributes are not applied. The container
        // gives the row default params when it is added.
        val lineItemView = inflater.inflate(LayoutRes.item_my_account_line, null, false)
        val root = lineItemView.findViewById<ConstraintLayout>(CoreViewIds.my_account_line_item)!!
        val itemTitle = lineItemView.findViewById<TextView>(CoreViewIds.my_account_line_item_title)!!
        // Each listener captures its own lineItem, so every row routes to its own destination.
        root.setOnClickListener { onLineItemViewClicked(lineItem, it) }

        itemTitle.text = lineItem.lineItem
        return lineItemView
    }

    private fun onLineItemViewClicked(lineItem: MyAccountLineItem, view: View) {
        onLineItemSelected(lineItem)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, so the presenter lets go of the view while the activity
        // is still intact.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        session.selectedTab = 10
        super.onResume()
        Tracker.getInstance().trackScreen(getString(ConfigStrings.my_account_screen_name))
        // Read on every resume, not once, so a notification change made in system settings shows
        // up when the user comes back.
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        updatePushNotificationText(notificationManagerCompat.areNotificationsEnabled())
    }

    private fun updatePushNotificationText(isPushNotificationAllowed : Boolean){
        if(isPushNotificationAllowed){
            pushNotificationSwitch.text = "turn on"
            pushNotificationSwitch.setTextColor(ContextCompat.getColor(this, CoreColors.notification_on))
        }else{
            pushNotificationSwitch.text = "turn off"
            pushNotificationSwitch.setTextColor(ContextCompat.getColor(this, CoreColors.notification_off))
        }
    }


    /**
     * Sign-out order: the login helper signs out first, then the session's user is cleared, and
     * only then does navigation leave this screen.
     */
    private fun signOut(){
        loginHelper.signOut()
        session.clearUser()
        Navigator.openHome(this, true)
    }
    override fun injectDependencies() {
        Injector.inject(this, MyAccountModule())
    }
}
