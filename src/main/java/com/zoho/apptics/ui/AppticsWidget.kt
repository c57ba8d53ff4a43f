/*
 * Shows consent switches for crash tracking, usage tracking, user-id sharing and remote console
 * logs, and keeps them in step with a SettingAction. setUpViews reads the stored tracking state
 * and module flags, sets each switch and group's visibility, then attaches listeners. From then
 * on, every toggle of the three tracking switches goes through saveTrackingState, which folds
 * their checked states into one AppticsTrackingState and writes it back. The view fields are lazy,
 * so the layout is inflated on the first access inside setUpViews.
 */
package com.zoho.apptics.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.invoicegenerator.R

class AppticsWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Runs setUpViews a second time, after the init block has already run it. The repeat assigns
     * the same checked states, and a CompoundButton listener fires only when its state changes, so
     * nothing is saved again; each setOn...Listener call replaces the earlier listener rather than
     * adding one.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE) {
        setUpViews()
    }

    init {
        AppticsWidgetAction()
    }

    /**
     * Reads the INSTANCE field of the named class by reflection, as a Kotlin object exposes its
     * singleton. If any exception occurs, such as a missing class, a missing field or a failed
     * cast, SettingActionImpl is used instead.
     */
    private val settingAction: SettingAction = try {
        val clazz = Class.forName("com.zoho.apptics.core.SettingActionFake")
        val field = clazz.getDeclaredField("INSTANCE")
        field.get(null) as SettingAction
    }catch (exception: Exception){
        SettingActionImpl()
    }

    /**
     * Both flags are captured in setUpViews. updateLogsVisibility reads logsEnabled later, so it
     * reflects the logger state at setup time.
     */
    private var logsEnabled = false
    private var crashEnabled = false

    /**
     * Inflates with the enclosing Activity when one is found, else with the view's own context.
     * The layout is attached to this view, so the findViewById lookups below search this widget's
     * children.
     */
    private val widgetView by lazy{
        ChildViews(inflate(getActivity() ?: context, R.layout.apptics_widget, this))
    }

    private val userIdSwitch : CheckBox by lazy {
        widgetView.findViewById(R.id.share_email_switch)
    }

    private val crashTrackingSwitch : SwitchCompat by lazy{
        widgetView.findViewById(R.id.share_crash_switch)
    }

    private val usageTrackingSwitch : SwitchCompat by lazy {
        widgetView.findViewById(R.id.share_stats_switch)
    }

    private val crashTrackingTitle : TextView by lazy {
        widgetView.findViewById(R.id.share_crash_title)
    }

    private val crashTrackingDesc : TextView by lazy {
        widgetView.findViewById(R.id.share_crash_desc)
    }

    private val usageTrackingTitle : TextView by lazy{
        widgetView.findViewById(R.id.share_stats_title)
    }

    private val usageTrackingDesc : TextView by lazy{
        widgetView.findViewById(R.id.share_stats_desc)
    }

    private val anonTitle : TextView by lazy{
        widgetView.findViewById(R.id.share_email_title)
    }

    private val anonDesc : TextView by lazy{
        widgetView.findViewById(R.id.share_email_desc)
    }

    private val userUIGroup : Group by lazy{
        widgetView.findViewById(R.id.user_stats_group)
    }

    private val logsUIGroup : Group by lazy {
        widgetView.findViewById(R.id.logs_group)
    }

    private val crashUIGroup : Group by lazy {
        widgetView.findViewById(R.id.crash_group)
    }

    private val consoleLogsTitle: TextView by lazy {
        widgetView.findViewById(R.id.share_logs_title)
    }

    private val consoleLogsDesc: TextView by lazy {
        widgetView.findViewById(R.id.share_logs_desc)
    }

    private val consoleLogsSwitch : SwitchCompat by lazy {
        widgetView.findViewById(R.id.share_logs_switch)
    }

    /**
     * Must stay below the settingAction declaration, because property initializers and init blocks
     * run in textual order and setUpViews reads settingAction.
     */
    init{
        setUpViews()
    }

    companion object {
        @StyleRes
        const val DEFAULT_STYLE = 0
    }

    /**
     * Unwraps nested ContextWrappers until an Activity is found. It returns null when the chain
     * ends at a context that is not a wrapper.
     */
    private fun getActivity(): Activity?{
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun setUpUserIdSwitch(isUserIdEnabled : Boolean){
        // A module mode of 0 hides the whole user-id row, so its switch is left untouched.
        if(settingAction.getModuleMode() == 0){
            userUIGroup.visibility = View.GONE
        }else{
            userUIGroup.visibility = View.VISIBLE
            userIdSwitch.isChecked = isUserIdEnabled
        }
    }

     fun setUpViews(){
        logsEnabled = settingAction.isLoggerEnabled()
        crashEnabled = settingAction.isCrashTrackerEnabled()
        // Maps each stored state onto the two tracking switches and the user-id switch. UNKNOWN,
        // or any state not listed, leaves all switches as they are.
        when(settingAction.getTrackingState()){
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII->{
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII->{
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(false)
            }
            AppticsTrackingState.NO_TRACKING -> {
                crashTrackingSwitch.isChecked = false
                usageTrackingSwitch.isChecked = false
                // Hides the user-id row without changing its switch, so the switch keeps its
                // previous checked state.
                userUIGroup.visibility = View.GONE
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = false
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = false
                setUpUserIdSwitch(false)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                crashTrackingSwitch.isChecked = false
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitch.isChecked = false
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(false)
            }
            else -> {
                // do nothing
            }
        }
        if(crashEnabled){
            crashUIGroup.visibility = View.VISIBLE
        }else{
            crashUIGroup.visibility = View.GONE
        }

        updateLogsVisibility()

        // Listeners are attached only after the checked states above are set, so the first setup
        // does not write the state back.
        userIdSwitch.setOnCheckedChangeListener { _, _ -> saveTrackingState() }

        anonDesc.setOnClickListener { userIdSwitch.toggle() }

        anonTitle.setOnClickListener { userIdSwitch.toggle() }

        crashTrackingSwitch.setOnCheckedChangeListener { _, _ -> saveTrackingState() }

        crashTrackingDesc.setOnClickListener { crashTrackingSwitch.toggle() }

        crashTrackingTitle.setOnClickListener { crashTrackingSwitch.toggle() }

        usageTrackingSwitch.setOnCheckedChangeListener { _, _ -> saveTrackingState() }

        usageTrackingDesc.setOnClickListener { usageTrackingSwitch.toggle() }

        usageTrackingTitle.setOnClickListener { usageTrackingSwitch.toggle() }

        // The console-log switch writes straight to settingAction and does not go through
        // saveTrackingState.
        consoleLogsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingAction.setRemoteLoggingEnabled(isChecked)
        }

    }


    /**
     * Crash and usage on together win first, then crash alone, then usage alone. For example,
     * crash on, usage off and user-id on gives ONLY_CRASH_TRACKING_WITH_PII, while both off gives
     * NO_TRACKING whatever the user-id switch shows.
     */
    fun saveTrackingState(){
        var mode = AppticsTrackingState.NO_TRACKING

        if(crashTrackingSwitch.isChecked && usageTrackingSwitch.isChecked){
            mode = if(userIdSwitch.isChecked){
                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
            }else{
                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            }
        }else if(crashTrackingSwitch.isChecked){
            mode = if(userIdSwitch.isChecked){
                AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
            }else{
                AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
            }
        }else if(usageTrackingSwitch.isChecked){
            mode = if(userIdSwitch.isChecked){
                AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
            }else{
                AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
            }
        }
        settingAction.setTrackingState(mode)

        // Re-reads the remote-logging flag from settingAction. The console-log switch listener
        // fires only if that value differs from the switch's current state.
        updateLogsVisibility()

        // The user-id row is shown for every mode except NO_TRACKING, unless the module mode is 0.
        if (mode == AppticsTrackingState.NO_TRACKING || settingAction.getModuleMode() == 0){
            userUIGroup.visibility = View.GONE
        }else{
            userUIGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Recolors only the four description views; titles are set separately through
     * setTitleTextColor.
     */
    fun setHintTextColor(@ColorInt color: Int) {
        usageTrackingDesc.setTextColor(color)
        crashTrackingDesc.setTextColor(color)
        anonDesc.setTextColor(color)
        consoleLogsDesc.setTextColor(color)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        usageTrackingTitle.setTextColor(color)
        crashTrackingTitle.setTextColor(color)
        anonTitle.setTextColor(color)
        consoleLogsTitle.setTextColor(color)
    }

    /**
     * Applies to all eight title and description views, but not to the switches.
     */
    fun setTypeFace(typeface: Typeface) {
        usageTrackingDesc.typeface = typeface
        usageTrackingTitle.typeface = typeface
        crashTrackingDesc.typeface = typeface
        crashTrackingTitle.typeface = typeface
        anonDesc.typeface = typeface
        anonTitle.typeface = typeface
        consoleLogsDesc.typeface = typeface
        consoleLogsTitle.typeface = typeface
    }


    /**
     * When shown, the console-log switch is refreshed from settingAction each time this runs.
     */
    fun updateLogsVisibility(){
        if(logsEnabled){
            logsUIGroup.visibility = View.VISIBLE
            consoleLogsSwitch.isChecked = settingAction.isRemoteLoggingEnabled()
        }else{
            logsUIGroup.visibility = View.GONE
        }
    }
}
