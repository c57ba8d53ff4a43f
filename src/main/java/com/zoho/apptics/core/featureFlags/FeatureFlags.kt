/*
 * An empty feature-switch interface and its empty implementation, with no members.
 */
package com.zoho.apptics.core.featureFlags

/**
 * The SDK's feature switches, handed to the token code. None is switched in this app.
 */
interface FeatureFlags

internal class FeatureFlagsImpl : FeatureFlags
