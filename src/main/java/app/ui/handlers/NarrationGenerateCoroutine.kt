/*
 * Posts the text and voice id to the narration generate endpoint and returns
 * NetworkClient.postJson's result.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient

suspend fun narrationGenerate(text: String, voiceId: String) = NetworkClient.postJson("/api/mobile/narration/generate", text, voiceId)
