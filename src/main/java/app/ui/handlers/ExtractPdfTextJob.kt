/*
 * Pulls readable text from one stream of a PDF file on disk and hands it to a speech task on the
 * main thread. extractText first scans the whole file in 64 KiB chunks, recording the byte range
 * between each stream keyword and its following endstream, then picks the range for the chapter
 * index, rereads only those bytes, inflates them as raw or zlib deflate, and collects string
 * literals shown by Tj and TJ operators. A missing file, read failure or unusable range yields an
 * empty string.
 */
package app.ui.handlers

import com.melvevik.app.ui.ReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.regex.Pattern
import java.util.zip.Inflater

/**
 * chapterIndex counts streams from zero in the order they appear in the file.
 */
class ExtractPdfTextJob(
    private val path: String,
    private val chapterIndex: Int,
    private val activity: ReaderActivity
) {

    /**
     * Extraction runs on the caller's dispatcher; only the speech task is started on Main, and it
     * receives an empty string when nothing was found.
     */
    suspend fun run() {
        val extractedText = extractText()
        withContext(Dispatchers.Main) {
            PageSpeechTask(extractedText, activity, chapterIndex).speak()
        }
    }

    private fun extractText(): String {
        val extractedText = StringBuilder()
        val file = File(path)
        if (!file.exists()) return ""
        
        val streamKw = "stream".toByteArray(Charsets.US_ASCII)
        val endStreamKw = "endstream".toByteArray(Charsets.US_ASCII)
        
        // Each pair holds absolute file positions: the first content byte after a stream keyword
        // and the position where the matching endstream begins.
        val offsets = ArrayList<Pair<Long, Long>>()
        val bufferSize = 65536
        val buffer = ByteArray(bufferSize)
        // left counts bytes carried to the front of buffer from the previous chunk, absoluteOffset
        // is the file position of buffer[0], and streamStartOffset is -1 while outside a stream.
        var left = 0
        var absoluteOffset = 0L
        var streamStartOffset = -1L
        
        try {
            FileInputStream(file).use { fis ->
                var bytesRead: Int
                while (fis.read(buffer, left, bufferSize - left).also { bytesRead = it } != -1) {
                    val available = left + bytesRead
                    var i = 0
                    // Scanning stops 10 bytes short of the data so the 9-byte endstream comparison
                    // never reads past it; the unscanned tail is carried into the next chunk.
                    while (i <= available - 10) {
                        if (streamStartOffset == -1L) {
                            var match = true
                            for (j in streamKw.indices) {
                                if (buffer[i + j] != streamKw[j]) {
                                    match = false; break
                                }
                            }
                            if (match) {
                                // One optional CR and then one optional LF are skipped, and i is
                                // set one short so the loop's i++ lands on the first content byte;
                                // for stream followed by CR LF at index 100, content starts at
                                // 108.
                                var contentStartIdx = i + streamKw.size
                                if (contentStartIdx < available && buffer[contentStartIdx] == CR) contentStartIdx++
                                if (contentStartIdx < available && buffer[contentStartIdx] == LF) contentStartIdx++
                                streamStartOffset = absoluteOffset + contentStartIdx
                                i = contentStartIdx - 1 // resume searching
                            }
                        } else {
                            var match = true
                            for (j in endStreamKw.indices) {
                                if (buffer[i + j] != endStreamKw[j]) {
                                    match = false; break
                                }
                            }
                            if (match) {
                                // The end is where endstream begins, so any line break before it
                                // stays inside the range.
                                val endOffset = absoluteOffset + i
                                offsets.add(Pair(streamStartOffset, endOffset))
                                streamStartOffset = -1L
                                // Jumping past the whole keyword keeps the stream inside endstream
                                // from being read as the start of a new stream.
                                i += endStreamKw.size - 1
                            }
                        }
                        i++
                    }
                    
                    // Only the bytes from i on, not yet scanned or matched, are moved to the
                    // front. For a full buffer of 65536 bytes with no keyword at its end, the last
                    // 9 are moved and absoluteOffset advances by 65527.
                    val keep = available - i
                    val discard = available - keep
                    System.arraycopy(buffer, discard, buffer, 0, keep)
                    absoluteOffset += discard
                    left = keep
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        
        if (offsets.isEmpty()) return ""
        
        // An index past the last stream falls back to the last one: with 3 streams, chapterIndex 5
        // reads stream 2; a negative index returns empty.
        val targetIndex = if (chapterIndex < offsets.size) chapterIndex else offsets.size - 1
        if (targetIndex < 0) return ""
        
        val range = offsets[targetIndex]
        val subStart = range.first
        val subLen = (range.second - subStart).toInt()
        if (subLen <= 0 || subLen > 10 * 1024 * 1024) return "" // safety limit 10MB
        
        val subBuffer = ByteArray(subLen)
        try {
            FileInputStream(file).use { fis ->
                var skipped = 0L
                // skip may skip fewer bytes than asked, so it is repeated until the start is
                // reached or it returns nothing.
                while (skipped < subStart) {
                    val s = fis.skip(subStart - skipped)
                    if (s <= 0) break
                    skipped += s
                }
                
                var totalRead = 0
                // Reads until the range is full or the file ends; bytes not read stay zero.
                while (totalRead < subLen) {
                    val bytesRead = fis.read(subBuffer, totalRead, subLen - totalRead)
                    if (bytesRead == -1) break
                    totalRead += bytesRead
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        
        // Decompress
        var decompressedData = subBuffer
        val rawInflater = Inflater(true) // raw deflate
        try {
            rawInflater.setInput(subBuffer)
            val outBuffer = ByteArrayOutputStream()
            val temp = ByteArray(1024)
            // Only an exception from raw inflation triggers the zlib retry; if raw inflation
            // returns normally its output is used even when empty, and the loop also stops when
            // inflate produces nothing.
            while (!rawInflater.finished()) {
                val count = rawInflater.inflate(temp)
                if (count <= 0) break
                outBuffer.write(temp, 0, count)
            }
            decompressedData = outBuffer.toByteArray()
            rawInflater.end()
        } catch (e: Exception) {
            rawInflater.end()
            // Retry as zlib-wrapped deflate
            try {
                val inflater = Inflater(false) // zlib-wrapped deflate
                inflater.setInput(subBuffer)
                val outBuffer = ByteArrayOutputStream()
                val temp = ByteArray(1024)
                while (!inflater.finished()) {
                    val count = inflater.inflate(temp)
                    if (count <= 0) break
                    outBuffer.write(temp, 0, count)
                }
                decompressedData = outBuffer.toByteArray()
                inflater.end()
            } catch (e2: Exception) {
                // Ignore, fallback to raw
                decompressedData = subBuffer
            }
        }
        
        // ISO-8859-1 maps every byte to exactly one char, so binary data decodes without errors
        // for the regex scans.
        val decodedString = String(decompressedData, Charsets.ISO_8859_1)
        
        // Extract text between parentheses before Tj or TJ
        val pattern1 = Pattern.compile("\\((.*?)\\)\\s*T[jJ]")
        // The lazy group, without DOTALL, stays on one line and grows past any ) not followed by
        // Tj or TJ: (a\)b) Tj yields a\)b, unescaped below to a)b.
        val matcher1 = pattern1.matcher(decodedString)
        while (matcher1.find()) {
            val str = matcher1.group(1)
            if (!str.isNullOrEmpty()) {
                val unescaped = str.replace("\\(", "(")
                    .replace("\\)", ")")
                    .replace("\\\\", "\\")
                extractedText.append(unescaped).append(" ")
            }
        }
        
        // Extract text from arrays [ (text) ] TJ
        val pattern2 = Pattern.compile("\\[(.*?)\\]\\s*TJ")
        // Strings inside TJ arrays are appended without unescaping and after all Tj matches, so
        // the output lists every Tj-pattern string before any array text.
        val matcher2 = pattern2.matcher(decodedString)
        while (matcher2.find()) {
            val arr = matcher2.group(1) ?: ""
            val arrContent = Pattern.compile("\\((.*?)\\)").matcher(arr)
            while (arrContent.find()) {
                val str = arrContent.group(1)
                if (!str.isNullOrEmpty()) {
                    extractedText.append(str).append(" ")
                }
            }
        }
        
        return extractedText.toString().trim()
    }

    companion object {
        private const val CR = '\r'.code.toByte()
        private const val LF = '\n'.code.toByte()
    }
}
