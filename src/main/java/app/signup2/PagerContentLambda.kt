/*
 * Returns a composable lambda that renders ModuleTabRow for the given pager state.
 */
package app.signup2

import androidx.compose.runtime.Composable

import androidx.compose.foundation.pager.PagerState

fun PagerContentLambda(pagerState: PagerState): @Composable (() -> Unit)? = { app.settings2.ModuleTabRow(pagerState) }
