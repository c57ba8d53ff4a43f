/*
 * Plain @JvmField statics for Java callers, kept only in memory and all false at every process
 * start.
 */
package config

/**
 * Process-wide flags that the screens read. hasOrgName is set at start-up from the stored business
 * name.
 */
object ConfigHolder {
    @JvmField
    var hasOrgName = false

    @JvmField
    var isConfigured = false

    @JvmField
    var shouldRefresh = false

    @JvmField
    var isAttachPreEstimateOn = false
}
