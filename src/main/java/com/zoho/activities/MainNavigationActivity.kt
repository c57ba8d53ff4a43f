/*
 * Hosts the app's single Compose screen and does the start-up work that must happen before it is
 * drawn. onCreate runs in a fixed order: it may queue a one-time file migration, records where the
 * app was installed from, stores the device country and invoice edition, restores any saved draft
 * into the shared TransactionViewModel, and then sets the content. onSaveInstanceState writes the
 * same bundle keys that onCreate reads back, so the two methods must be changed together.
 * onActivityResult only reacts to request codes 500 and 501, which come back from in-app update
 * prompts.
 */
package com.zoho.activities

import app.files.getAppFolderName
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ui.base.HiltBaseActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.appupdates.AppUpdateModule
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertData
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.invoicegenerator.R
import com.zoho.worker.MigrateFileWorker
import app.model2.InvoiceSummary
import model.ItemsState
import app.invoice.support.OrientationLock
import app.prefs.getIsOnBoardingScreenShown
import app.prefs.getPreferences
import app.prefs.markInstallReferrerTracked
import app.prefs.putValue
import app.prefs.setInvoiceEditionForCountry
import app.company.details.AddressDetailsDraftSnapshot
import app.company.details.ItemDetailsScreenData
import app.tax.ArabTax
import app.tax.IndianGstTax
import app.ui.scaffold.AppScaffold
import app.settings.ui.AppticsHelper
import util.DeviceLocale
import app.settings.ui.InstallReferrerHandler
import app.settings.ui.NumberFormatUtil
import ui.transaction.TransactionViewModel
import kotlin.text.toBigDecimalOrNull
import java.io.File

class MainNavigationActivity : HiltBaseActivity() {

    companion object {
        /**
         * Stored as "invoice_edition" when the device country is none of IN, AE or SA.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * The view model is created lazily and outlives configuration changes, so after a rotation it
     * may already hold data that the bundle also carries.
     */
    val viewModel by viewModels<TransactionViewModel>()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored here and are left to the super call.
        if (requestCode == 500 || requestCode == 501) {
            val updateModule: AppUpdateModule = AppticsInAppUpdates.getAppUpdateModule()
            DebugLogger.checkDebugEnabled(DebugLogger)
            if (requestCode == 500) {
                val alertData: AppticsAppUpdateAlertData? = updateModule.alertData
                // For code 500, a remind-later is recorded only when the prompt was cancelled and
                // its alert option equals "2".
                if (alertData != null && resultCode == Activity.RESULT_CANCELED && alertData.option == "2") {
                    AppticsInAppUpdates.recordRemindMeLater()
                    AppticsInAppUpdates.trackUpdateStats(
                        alertData.updateId,
                        AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED
                    )
                }
            } else if (requestCode == 501) {
                if (resultCode == Activity.RESULT_OK) {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                    val alertData: AppticsAppUpdateAlertData? = updateModule.alertData
                    if (alertData != null) {
                        AppticsInAppUpdates.recordRemindMeLater()
                        AppticsInAppUpdates.trackUpdateStats(
                            alertData.updateId,
                            AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT,
            android.graphics.Color.TRANSPARENT))
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
        val isFirstTime = getIsOnBoardingScreenShown(this)
        val settingsPref: SharedPreferences = getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
        // The flag defaults to true, so a fresh install tries the migration. Nothing here clears
        // it, so the check repeats on each onCreate until it is cleared.
        if (settingsPref.getBoolean("isNeedToMigrate", true)) {
            handleMigrationCase()
        }
        // Install referrer tracking runs only when getIsOnBoardingScreenShown returns false, and
        // only once the stored tracked flag is still false.
        if (!isFirstTime) {
            val prefs = (this as Context).getPreferences()
            val isInstallReferrerTracked =
                prefs.getBoolean("is_install_referrer_tracked", false)
            if (!isInstallReferrerTracked) {
                var installer: String?
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    installer = packageManager.getInstallSourceInfo(packageName).installingPackageName
                } else {
                    installer = packageManager.getInstallerPackageName(packageName)
                }
                // Play Store installs read the referrer from its service; other stores are logged directly
                var usePlstReferral = !TextUtils.isEmpty(installer)
                if (usePlstReferral) {
                    usePlstReferral = installer == "com.android.vending"
                }
                // True only when the installer is exactly "com.android.vending". A null, empty or
                // any other installer takes the else branch.
                if (usePlstReferral) {
                    val referrerClient =
                        InstallReferrerClient.newBuilder(this@MainNavigationActivity).build()
                    val responseListener =
                        InstallReferrerHandler(referrerClient, installer!!, this@MainNavigationActivity)
                    referrerClient.startConnection(responseListener)
                } else {
                    // Other stores are marked as tracked at once, before any event is logged. A
                    // blank installer is marked but nothing is logged.
                    markInstallReferrerTracked(this@MainNavigationActivity)
                    if (!installer.isNullOrBlank()) {
                        settingsPref.edit().putString("installer_utm_source", installer)
                            .apply()
                        when (installer) {
                            "com.amazon.venezia" -> {
                                AppticsHelper.logAnalyticsEvent(
                                    "Amazon_Store",
                                    "Install_Referrer", null
                                )
                            }

                            "com.sec.android.app.samsungapps", "com.sec.knox.containeragent" -> {
                                AppticsHelper.logAnalyticsEvent(
                                    "Samsung_Store",
                                    "Install_Referrer", null
                                )
                            }

                            "com.xiaomi.market" -> {
                                AppticsHelper.logAnalyticsEvent(
                                    "Xiaomi_Store",
                                    "Install_Referrer", null
                                )
                            }

                            "com.huawei.appmarket" -> {
                                AppticsHelper.logAnalyticsEvent(
                                    "Huawei_Store",
                                    "Install_Referrer", null
                                )
                            }

                            else -> {
                                // An unlisted store is logged under "Default", with the package
                                // name in the "appStore" entry; for example "org.example.store"
                                // gives appStore=org.example.store.
                                val map: HashMap<String, String> = HashMap<String, String>()
                                map["appStore"] = installer
                                AppticsHelper.logAnalyticsEvent(
                                    "Default",
                                    "Install_Referrer", map
                                )
                            }
                        }
                    }
                }
            }
        }
        val deviceCountry = DeviceLocale.getCountryCode()
        // A blank country code skips both the edition and the country_code writes, so earlier
        // stored values stay as they were.
        if (deviceCountry.isNotBlank()) {

            if(!isFirstTime)  {
                when (deviceCountry) {
                    "IN", "AE", "SA" -> {
                        setInvoiceEditionForCountry(this, deviceCountry)
                    }

                    else -> {
                        // edit(commit = false) saves with apply(), so the write finishes in the
                        // background and is not confirmed here.
                        settingsPref.edit(commit = false) {
                            putValue("invoice_edition", DEFAULT_CODE)
                        }
                    }
                }
            }

            settingsPref.edit(commit = false) {
                putValue("country_code", deviceCountry)
            }
        }
        // A null or empty bundle means a fresh start, so nothing is restored from it.
        if (savedInstanceState != null && !savedInstanceState.isEmpty) {
            // The bundle is read only when the view model lacks transaction details, which is the
            // case after process death. After a rotation the view model's own data is kept and the
            // else branch runs.
            if (!viewModel.hasTransactionDetails() && savedInstanceState.containsKey("transaction_details")) {
                viewModel.transactionDetails = savedInstanceState.getSerializable("transaction_details") as InvoiceSummary
                (savedInstanceState.getSerializable("items_state") as? ItemsState)?.let { itemsState ->
                    viewModel.itemDetails = (
                        ItemDetailsScreenData(
                            itemName = itemsState.itemName,
                            itemPrice = itemsState.itemPrice.toString(),
                            itemQuantity = mutableStateOf(itemsState.quantity.toString()),
                            indianGSTTax = IndianGstTax(
                                itemsState.indianGst?.let {
                                    // A taxType of 1 keeps the stored rate. Any other type doubles
                                    // it, so a stored rate of 9 with type 0 shows as "18".
                                    if (it.taxType == 1)
                                        it.rate?.toString()
                                    else
                                        it.rate?.multiply(java.math.BigDecimal(2))?.toString()
                                },
                                itemsState.indianGst?.let { it.amount?.toString() },
                                itemsState.indianGst?.code,
                                itemsState.indianGst?.label ?: "HSN",
                                itemsState.indianGst?.taxType ?: 0
                            ),
                            arabTax = ArabTax(
                                itemsState.arabTax?.let { it.rate?.toString() }
                            )
                        )
                    )
                    // The restored item counts as an unsaved change, so the draft is treated as
                    // edited.
                    viewModel.hasUnsavedChanges = true
                }

                // Both keys are needed. onSaveInstanceState writes them only as a pair, and only
                // when both values are non-blank.
                if (savedInstanceState.containsKey("uri") && savedInstanceState.containsKey("file_path")) {
                    viewModel.lastError = savedInstanceState.getString("uri")
                    viewModel.lastErrorArg = savedInstanceState.getString("file_path")
                }
                viewModel.currencySynced = true
            }
            else
            {
                // When the view model kept its data, unsaved changes are inferred from whether an
                // item name is present.
                viewModel.hasUnsavedChanges = NumberFormatUtil.isNotBlankString(viewModel.itemDetails.itemName)
            }
        }
        // The safe casts give null when a key is absent or holds another type, and the matching
        // block below is then skipped.
        val initialOrganizationDetails      = savedInstanceState?.getSerializable("org_details_state") as? AddressDetailsDraftSnapshot
        val initialClientDetails            = savedInstanceState?.getSerializable("client_details_state") as? AddressDetailsDraftSnapshot
        with(viewModel) {
            // isSaved makes the snapshots apply only once per view model instance, so a later
            // onCreate with a surviving view model does not overwrite newer edits.
            if (isSaved.not()) {
                initialOrganizationDetails?.let { organizationDetails ->
                    this.businessDetailsState.value = organizationDetails.toDetails()
                    // initialized and isLoading mark which snapshot was applied.
                    // onSaveInstanceState checks the same flags to decide whether to write each
                    // snapshot again.
                    this.initialized = true
                }
                initialClientDetails?.let { clientDetails ->
                    this.clientDetailsState.value = clientDetails.toDetails()
                    this.isLoading = true
                }
                this.isSaved = true
            }
        }
        setContent {
            // Orientation is locked only when the isTablet resource is false, so tablets can
            // rotate freely.
            if (!resources.getBoolean(R.bool.isTablet)) {
                OrientationLock.OrientationLockContent()
            }
            AppScaffold(false) {
                MainNavigationContent()
            }
        }
    }

    // Moves the files kept under the old package-named folder into the folder new PDFs are written to (getAppFolderName).
    private fun handleMigrationCase() {
        val isCompatWritePermissionAvailable =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val isAboveAndroid10Device = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
        // Above API 29 no permission check is made. On API 29 and below the migration is queued
        // only if WRITE_EXTERNAL_STORAGE is granted, and otherwise it is silently skipped.
        val isWritePermissionAvailable =
            isAboveAndroid10Device || isCompatWritePermissionAvailable == PackageManager.PERMISSION_GRANTED
        if (isWritePermissionAvailable) {
            val context = applicationContext
            val path = Environment.getExternalStorageDirectory()
            val downloadDirectoryPath = File(path, Environment.DIRECTORY_DOWNLOADS)
            // mkdir creates one level only, and its result is ignored, so an existing folder is
            // fine.
            downloadDirectoryPath.mkdir()
            val newDirectoryName: String = context.getAppFolderName()
            val newDirectoryPath = File(downloadDirectoryPath, newDirectoryName)
            newDirectoryPath.mkdir()
            val path1 = Environment.getExternalStorageDirectory()
            val name = context.packageName
            // The source is a folder named after the package at the storage root, for example
            // <storage>/com.zoho.invoicegenerator. The target is
            // <storage>/Download/<getAppFolderName()>.
            val oldPath = File(path1, name)

            val hashMap = HashMap<String, String>()
            hashMap["oldPath"] = oldPath.path
            hashMap["newPath"] = newDirectoryPath.path
            val data: Data
            // Both paths reach MigrateFileWorker as strings under the keys "oldPath" and
            // "newPath".
            data = Data.Builder().putAll(hashMap as Map<String, Any>).build()
            val request: OneTimeWorkRequest
            val builder = OneTimeWorkRequest.Builder(MigrateFileWorker::class.java)
            builder.addTag("fileMigration")
            builder.setInputData(data)
            request = builder.build()
            val workManager = WorkManager.getInstance(context)
            // Using KEEP with a fixed unique name means a migration still queued or running is
            // left alone, and the new request is dropped. Repeated launches therefore never stack
            // duplicate work.
            workManager.enqueueUniqueWork(
                "fileMigrationWorker",
                ExistingWorkPolicy.KEEP, request
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Transaction data, items and error arguments are saved only when the view model holds
        // transaction details. The two address snapshots below are saved either way.
        if (viewModel.hasTransactionDetails()) {
            val transactionState = viewModel.getTransactionState()
            // The live editing state is copied into transactionDetails first, so the serialized
            // InvoiceSummary carries the latest edits that onCreate restores.
            viewModel.transactionDetails.apply {
                currencyPosition = transactionState.currencyPosition
                invoiceNumber = transactionState.transactionNumber
                issueDate = transactionState.transactionDate
                dueDate = transactionState.dueDate
                // globalTax becomes null when the state's global tax is null.
                globalTax = transactionState.globalTax?.let { it.toBigDecimalOrNull() }
                // notes and terms keep their previous values when the state's value is
                // null. The other fields are overwritten even with null.
                notes = transactionState.customerNotes ?: notes
                terms = transactionState.termsAndConditions ?: terms
                globalTaxLabel = transactionState.globalTaxLabel
                // Like notes and terms, subtotalLabel and totalLabel keep their old values on
                // null. globalTaxLabel is overwritten even with null.
                subtotalLabel = transactionState.subTotalLabel ?: subtotalLabel
                totalLabel = transactionState.totalLabel ?: totalLabel
            }
            outState.putSerializable("transaction_details", viewModel.transactionDetails)
            // ItemsState is built from the current item details, and onCreate maps it back into
            // ItemDetailsScreenData.
            outState.putSerializable("items_state", ItemsState(viewModel.itemDetails))
            if (NumberFormatUtil.isNotBlankString(viewModel.lastError) && NumberFormatUtil.isNotBlankString(
                    viewModel.lastErrorArg
                )
            ) {
                outState.putString("uri", viewModel.lastError)
                outState.putString("file_path", viewModel.lastErrorArg)
            }
        }
        // Each snapshot is written only when its flag was set in onCreate. A draft that was never
        // restored from a bundle is not saved here.
        val organizationDetails = viewModel.takeIf { it.initialized }?.let {
            AddressDetailsDraftSnapshot(it.businessDetails)
        }
        val clientDetails = viewModel.takeIf { it.isLoading }?.let {
            AddressDetailsDraftSnapshot(it.clientDetails)
        }

        organizationDetails?.let { outState.putSerializable("org_details_state", it) }
        clientDetails?.let { outState.putSerializable("client_details_state", it) }
    }
}
