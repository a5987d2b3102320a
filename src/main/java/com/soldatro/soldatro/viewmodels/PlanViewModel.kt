package com.soldatro.soldatro.viewmodels

import androidx.lifecycle.ViewModel

/** The plan screen's own state (SubscriptionEFragment keeps one per screen); it holds nothing yet. */
class PlanViewModel : ViewModel()
