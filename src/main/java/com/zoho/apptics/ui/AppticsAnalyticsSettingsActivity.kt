/*
 * Shows the analytics settings screen, where a SettingViewModel built from a SettingActionImpl
 * drives three view groups' visibility and four toggles' checked states through LiveData
 * observers. onCreate must set the theme, then the layout, then the view model, before any lazy
 * view field or observer is touched. Each toggle then gets its own listener.
 */
package com.zoho.apptics.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.invoicegenerator.R

class AppticsAnalyticsSettingsActivity : AppCompatActivity() {

    /**
     * Lazy lookups run only on first access, which happens after setContentView in onCreate;
     * reading one earlier would fail, because findViewById is overridden to assert a non-null
     * result.
     */
    private val userIdSwitch: AppCompatCheckBox by lazy { findViewById(R.id.share_email_switch) }
    private val crashTrackingSwitch: SwitchCompat by lazy { findViewById(R.id.share_crash_switch) }
    private val usageTrackingSwitch: SwitchCompat by lazy { findViewById(R.id.share_stats_switch) }
    private val crashUIGroup: Group by lazy { findViewById(R.id.crash_group) }
    private val userUIGroup: Group by lazy { findViewById(R.id.user_stats_group) }
    private val logsSwitch: SwitchCompat by lazy { findViewById(R.id.share_logs_switch) }
    private val logsUIGroup: Group by lazy { findViewById(R.id.logs_group) }
    /**
     * Handed to the factory below, which uses it only when the store holds no SettingViewModel
     * yet.
     */
    private val settingAction = SettingActionImpl()
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SettingViewModel

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Resources and strings for this activity resolve through the LocaleContextWrapper around
     * newBase rather than newBase itself.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate and setContentView so inflated views take this theme.
        setTheme(R.style.AppticsSettingsTheme)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_apptics_analytics_settings)
        // The provider returns the instance already kept in viewModelStore across configuration
        // changes, so the view model outlives each activity instance.
        viewModel = ViewModelProvider(
            viewModelStore,
            SettingViewModelFactory(
                settingAction
            ),
            defaultViewModelCreationExtras
        )[SettingViewModel::class]
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolBarText = findViewById<ImageView>(R.id.toolbar_back_action)
        val rootView = findViewById<View>(R.id.root_view)
        // False gives light status bar icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        // The setter exists only from API 29, hence the version guard.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isNavigationBarContrastEnforced = false
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, NavigationBarPaddingListener())
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, StatusBarPaddingListener())
        toolBarText.setOnClickListener(CloseActivityListener(this))
        setSupportActionBar(toolbar)
        // Non-null here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.setDisplayShowHomeEnabled(false)

        // Each emitted Int is applied as a View visibility value. Updates arrive only while this
        // activity is at least started.
        viewModel.settingVisibility.observe(this){
            crashUIGroup.visibility=it
        }

        viewModel.detailsVisibility.observe(this){
            userUIGroup.visibility=it
        }

        viewModel.optionVisibility.observe(this){
            logsUIGroup.visibility = it
        }

        viewModel.piiEnabled.observe(this){
            userIdSwitch.isChecked = it
        }

        viewModel.trackingEnabled.observe(this){
            crashTrackingSwitch.isChecked = it
        }

        viewModel.usageEnabled.observe(this){
            usageTrackingSwitch.isChecked = it
        }
        viewModel.optionChecked.observe(this){
            logsSwitch.isChecked = it
        }

        userIdSwitch.setOnCheckedChangeListener(AnalyticsToggleListener(this))
        crashTrackingSwitch.setOnCheckedChangeListener(SessionToggleListener(this))
        usageTrackingSwitch.setOnCheckedChangeListener(CrashToggleListener(this))
        logsSwitch.setOnCheckedChangeListener(TrackingToggleListener(this))
    }

    companion object{
        const val defaultIndex= 0
    }

    /** The views of this screen's layout, which it always has. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
