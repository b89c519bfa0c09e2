/*
 * Shows and edits notification preferences: an order-updates switch, a deals/promos switch, and a
 * frequency value that opens a popup menu. Every user change goes through updatePreferences to
 * presenter.savePreferences and sends all three values, taking the untouched ones from the current
 * widgets. The presenter pushes stored values back through showPreferences, which fills the
 * frequency text, sets both switches and shows or hides the frequency row. onCreate binds every
 * view before it attaches the presenter and calls load, and onDestroy detaches the presenter.
 */
package com.jalledor.android.main.home.preferences

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.R
import base.BaseActivity
import com.jalledor.android.core.model.user.NotificationPreferences
import di.Injector
import javax.inject.Inject
import prefs.PreferencesModule
import prefs.PreferencesView

class PreferencesActivity : BaseActivity(), PreferencesView {

    lateinit var toolbarTitleText: TextView
    lateinit var toolbar: Toolbar
    lateinit var orderUpdatesSwitch: Switch
    lateinit var dealsPromosSwitch: Switch
    lateinit var dealsPromosLabel: TextView
    lateinit var dealsPromosFrequencyValue: TextView

    @Inject lateinit var presenter: PreferencesPresenter

    /**
     * Sends the new order-updates state with the deals switch's current state, and always passes a
     * null frequency.
     */
    private fun onOrderUpdatesChanged(button: CompoundButton, checked: Boolean) {
        updatePreferences(orderUpdates = checked, dealsPromos = dealsPromosSwitch.isChecked, frequency = null)
    }

    /**
     * Turning deals on sends Frequency.ALL, and turning it off sends null. For example, checked =
     * true with order updates on saves (true, true, ALL). The frequency row's visibility is not
     * changed here; only showPreferences sets it.
     */
    private fun onDealsPromosChanged(button: CompoundButton, checked: Boolean) {
        updatePreferences(
                orderUpdates = orderUpdatesSwitch.isChecked,
                dealsPromos = checked,
                frequency = if (checked) NotificationPreferences.Frequency.ALL else null)
    }

    private fun onDealsPromosLabelClick(view: View) {
        showFrequencyMenu()
    }

    private fun onDealsPromosFrequencyClick(view: View) {
        showFrequencyMenu()
    }

    /**
     * The menu opens only while the frequency value is visible, and showPreferences makes it
     * visible only when the deals switch is checked. The menu is anchored to the label, even when
     * the value view was the one clicked.
     */
    private fun showFrequencyMenu() {
        if (dealsPromosFrequencyValue.visibility == View.VISIBLE) {
            val menu = PopupMenu(this, dealsPromosLabel)
            menu.menuInflater.inflate(com.jalledor.android.core.R.menu.frequency_menu, menu.menu)
            menu.setOnMenuItemClickListener { item -> onFrequencyMenuItemClick(this, item) }

            menu.show()
        }
    }

    /**
     * Each known item sets the matching label and saves that Frequency together with both
     * switches' current states. It returns true when the item was handled and false for any other
     * id, so the click is not consumed.
     */
    private fun onFrequencyMenuItemClick(activity: PreferencesActivity, item: MenuItem): Boolean {
        when (item.itemId) {
            com.jalledor.android.core.R.id.frequency_all -> {
                activity.dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_all)
                activity.updatePreferences(
                        orderUpdates = activity.orderUpdatesSwitch.isChecked,
                        dealsPromos = activity.dealsPromosSwitch.isChecked,
                        frequency = NotificationPreferences.Frequency.ALL)
            }
            com.jalledor.android.core.R.id.frequency_monthly -> {
                activity.dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_monthly)
                activity.updatePreferences(
                        orderUpdates = activity.orderUpdatesSwitch.isChecked,
                        dealsPromos = activity.dealsPromosSwitch.isChecked,
                        frequency = NotificationPreferences.Frequency.MONTHLY)
            }
            com.jalledor.android.core.R.id.frequency_weekly -> {
                activity.dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_weekly)
                activity.updatePreferences(
                        orderUpdates = activity.orderUpdatesSwitch.isChecked,
                        dealsPromos = activity.dealsPromosSwitch.isChecked,
                        frequency = NotificationPreferences.Frequency.WEEKLY)
            }
            else -> return false
        }
        return true
    }

    /**
     * This is the only place the activity calls savePreferences, and every argument may be null.
     */
    private fun updatePreferences(orderUpdates: Boolean?, dealsPromos: Boolean?, frequency: NotificationPreferences.Frequency?) {
        presenter.savePreferences(orderUpdates, dealsPromos, frequency)
    }

    /**
     * Registers only the two switch listeners; the label and frequency click listeners are
     * attached in onCreate.
     */
    override fun setListeners() {
        orderUpdatesSwitch.setOnCheckedChangeListener { button, checked -> onOrderUpdatesChanged(button, checked) }
        dealsPromosSwitch.setOnCheckedChangeListener { button, checked -> onDealsPromosChanged(button, checked) }
    }

    /**
     * A null or unmatched frequency falls back to the "all" text. For example, (true, null, null)
     * leaves order updates checked, deals unchecked, and the "all" text hidden.
     */
    override fun showPreferences(orderUpdates: Boolean?, dealsPromos: Boolean?, frequency: NotificationPreferences.Frequency?) {

        if (frequency != null) {
            when (frequency) {
                NotificationPreferences.Frequency.ALL -> dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_all)
                NotificationPreferences.Frequency.WEEKLY -> dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_weekly)
                NotificationPreferences.Frequency.MONTHLY -> dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_monthly)
                else -> dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_all)
            }
        } else {
            dealsPromosFrequencyValue.setText(com.jalledor.android.core.R.string.frequency_all)
        }


        // Null becomes unchecked. Assigning isChecked runs the checked-change listener from
        // setListeners whenever the value actually changes.
        orderUpdatesSwitch.isChecked = orderUpdates ?: false
        dealsPromosSwitch.isChecked = dealsPromos ?: false
        // Reads the switch after the assignment above, so visibility follows the value just shown.
        dealsPromosFrequencyValue.visibility = if (dealsPromosSwitch.isChecked) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = R.layout.activity_preferences

    override fun injectDependencies() {
        Injector.inject(this, PreferencesModule())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! fails fast if the inflated layout lacks one of these ids, and all of these
        // lookups happen before the presenter can call showPreferences.
        toolbarTitleText = findViewById(com.jalledor.android.core.R.id.toolbar_title_text)!!
        toolbar = findViewById(com.jalledor.android.core.R.id.toolbar)!!
        orderUpdatesSwitch = findViewById(R.id.order_updates_switch)!!
        dealsPromosSwitch = findViewById(R.id.deals_promos_switch)!!
        dealsPromosLabel = findViewById(R.id.deals_promos_label)!!
        dealsPromosFrequencyValue = findViewById(R.id.deals_promos_frequency_value)!!
        dealsPromosLabel.setOnClickListener { view -> onDealsPromosLabelClick(view) }
        dealsPromosFrequencyValue.setOnClickListener { view -> onDealsPromosFrequencyClick(view) }
        toolbarTitleText.setText(com.jalledor.android.core.R.string.preferences_title)
        toolbar.setNavigationIcon(com.jalledor.android.core.R.drawable.ic_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The view must be attached before load so the presenter's callbacks reach this activity.
        presenter.attachView(this)
        presenter.load()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object

}
