package yiji

import androidx.lifecycle.Lifecycle

/** The Yi/Ji search screen's app bar as renderContent/renderScreen (app.almanac.util.AlmanacHelpers) draw it. */
sealed interface YiJiSearchUiState

data class YiJiSearchSuccess(val isSearching: Boolean) : YiJiSearchUiState

data class YiJiSearchError(val message: String) : YiJiSearchUiState

object YiJiSearchLoading : YiJiSearchUiState

/** What the app bar reports; the screen (composables.ComposeContentLambda) hands each to the view model. */
sealed interface YiJiSearchEvent {
    data class QueryChange(val query: String) : YiJiSearchEvent
    object OpenSearch : YiJiSearchEvent
    object CloseSearch : YiJiSearchEvent
    object BackClick : YiJiSearchEvent
    data class LifecycleChange(val event: Lifecycle.Event) : YiJiSearchEvent
}
