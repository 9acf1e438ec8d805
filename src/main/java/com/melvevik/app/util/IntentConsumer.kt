package com.melvevik.app.util

import android.content.Intent

/** A screen that takes the intents a receiver hands on to it. */
fun interface IntentConsumer {
    fun handleIntent(intent: Intent)
}
