/*
 * Prepares a ReaderActivity to show a novel either as a rendered PDF or as a list of text pages.
 * Non-text paths are sniffed from their first 64 bytes; a PDF-like header sends the file through
 * decryption or header unmasking, and a PdfRenderer is then opened on the result. Every other file
 * is read as text, decrypted if it carries the secure boundary marker, and split into pages. The
 * function returns nothing; its only output is the activity fields it sets.
 */
package app.ui.handlers

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.melvevik.app.ui.ReaderActivity
import app.util.SecureFileCrypto
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile

fun readerLoadTask(activity: ReaderActivity, path: String) {
    val fileToRead = File(path)
    // Either the IS_TEXT_MODE intent extra or a .txt extension selects text mode, which skips the
    // header check entirely.
    val isText = activity.intent.getBooleanExtra("IS_TEXT_MODE", false) ||
                   path.endsWith(".txt", ignoreCase = true)

    if (!isText) {
        var isPdf = false
        // Missing files, files under 4 bytes and read failures all leave isPdf false, so they fall
        // through to the text path below.
        if (fileToRead.exists() && fileToRead.length() >= 4) {
            try {
                RandomAccessFile(fileToRead, "r").use { raf ->
                    val headerBuf = ByteArray(64)
                    val bytesRead = raf.read(headerBuf)
                    if (bytesRead >= 4) {
                        val headerStr = String(headerBuf, 0, bytesRead, Charsets.US_ASCII)
                        // The signature may appear anywhere in the first 64 bytes, and a masked
                        // file whose header reads NVPF also counts as a PDF here.
                        if (headerStr.contains("%PDF") || headerStr.contains("NVPF") || headerStr.startsWith("%PDF")) isPdf = true
                    }
                }
            } catch (e: Exception) {
                isPdf = false
            }
        }
        if (isPdf) {
            activity.isTextNovel = false
            val sourceFile = File(path)
            val bound: ByteArray
            bound = "\n//--SECURE-BOUND--//\n".toByteArray(charset("UTF-8"))

            // Only the first 256 KiB are scanned for the marker: a 100 KB file is read whole,
            // while a 1 MB file is read only up to 262144 bytes.
            val bytesToRead = minOf(sourceFile.length(), 256 * 1024L).toInt()
            val buffer = ByteArray(bytesToRead)
            FileInputStream(sourceFile).use { fis ->
                var totalRead = 0
                while (totalRead < buffer.size) {
                    val read = fis.read(buffer, totalRead, buffer.size - totalRead)
                    if (read == -1) break
                    totalRead += read
                }
            }

            // Secure files carry a boundary marker within the first 256 KiB
            val isSecure = com.melvevik.app.ui.ReaderActivity.indexOfBytes(buffer, bound) != -1

            var fileToRender = sourceFile
            if (isSecure) {
                try {
                    val tempFile = File.createTempFile("secure_read_", ".pdf", activity.cacheDir)
                    tempFile.deleteOnExit()
                    SecureFileCrypto.decryptFile(sourceFile, tempFile)
                    fileToRender = tempFile
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (sourceFile.exists()) {
                    try {
                        // The file is opened read-write because an NVPF header is overwritten in
                        // place with %PDF; the activity then gets hidePdfHeader set and the
                        // changed file's path in maskedFilePath.
                        RandomAccessFile(sourceFile, "rw").use { raf ->
                            if (raf.length() >= 4) {
                                val header = ByteArray(4)
                                raf.readFully(header)
                                val isNvpf = (header[0] == 'N'.toByte() && header[1] == 'V'.toByte() && header[2] == 'P'.toByte() && header[3] == 'F'.toByte())

                                // Restore the PDF header of a masked file so it can be rendered
                                if (isNvpf) {
                                    raf.seek(0)
                                    raf.write("%PDF".toByteArray())
                                    activity.hidePdfHeader = true
                                    activity.maskedFilePath = sourceFile.absolutePath
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Only a decrypted temp copy is stored in activity.tempFile; a plain or unmasked
            // source is rendered directly.
            if (fileToRender != sourceFile) {
                activity.tempFile = fileToRender
            }
            // Both the descriptor and the renderer are stored on the activity, and nothing here
            // closes them.
            activity.pdfDescriptor = ParcelFileDescriptor.open(fileToRender, ParcelFileDescriptor.MODE_READ_ONLY)
            activity.pdfRenderer = PdfRenderer(activity.pdfDescriptor!!)
            return
        }
    }


    activity.isTextNovel = true
    val sourceFile = File(path)
    var text: String
    // Same 256 KiB marker scan as the PDF branch; a secure file is decrypted into a cache temp
    // file that is deleted as soon as its text has been read.
    try {
        val bound = "\n//--SECURE-BOUND--//\n".toByteArray(charset("UTF-8"))

        val bytesToRead = minOf(sourceFile.length(), 256 * 1024L).toInt()
        val buffer = ByteArray(bytesToRead)
        sourceFile.inputStream().use { fis ->
            var total = 0
            while (total < buffer.size) {
                val read = fis.read(buffer, total, buffer.size - total)
                if (read == -1) break
                total += read
            }
        }

        val isSecure = com.melvevik.app.ui.ReaderActivity.indexOfBytes(buffer, bound) != -1

        val targetFile = if (isSecure) {
            val tempFile = File.createTempFile("secure_txt_", ".txt", activity.cacheDir)
            tempFile.deleteOnExit()
            SecureFileCrypto.decryptFile(sourceFile, tempFile)
            tempFile
        } else {
            sourceFile
        }
        text = targetFile.readText()
        if (targetFile != sourceFile) targetFile.delete()
    } catch (e: Exception) {
        e.printStackTrace()
        // A read or decrypt failure becomes this message, which is then paginated like ordinary
        // text instead of being thrown.
        text = "Failed to read text novel content."
    }

    val pageList = ArrayList<String>()
    val trimmedText = text.trim()
    // Empty or whitespace-only content yields one placeholder page.
    if (trimmedText.isEmpty()) {
        pageList.add("Empty novel document.")
        activity.textPages = pageList
        return
    }

    // A divider is a line of --- or [PAGE] with a blank line on each side; pieces that are blank
    // after splitting are dropped, and if every piece is blank the line grouping below runs
    // instead.
    val hasDividers = trimmedText.contains("\n\n---\n\n") || trimmedText.contains("\n\n[PAGE]\n\n")
    if (hasDividers) {
        val preparts = trimmedText.split(Regex("\n\n(---|\\[PAGE\\])\n\n"))
        for (part in preparts) {
            if (part.isNotBlank()) pageList.add(part.trim())
        }
        if (pageList.isNotEmpty()) {
            activity.textPages = pageList
            return
        }
    }

    // No explicit dividers: group lines into pages of about maxChars characters
    val paragraphs = trimmedText.split(Regex("\r?\n"))
    var buffer = StringBuilder()
    val maxChars = 1400

    for (part in paragraphs) {
        // A page is flushed only when adding this line would pass 1400 characters and the buffer
        // already holds something, and the separator about to be added is not counted. For
        // example, a 1300-char buffer plus a 150-char line gives 1450, so the 1300 chars are
        // flushed first. A single line longer than 1400 still becomes one page.
        if (buffer.length + part.length > maxChars && buffer.length > 0) {
            pageList.add(buffer.toString().trim())
            buffer.setLength(0)
        }
        if (buffer.length > 0) {
            // Each source line is rejoined as its own paragraph, so empty source lines add extra
            // blank lines to the page.
            buffer.append("\n\n")
        }
        buffer.append(part)
    }

    if (buffer.length > 0) {
        pageList.add(buffer.toString().trim())
    }

    if (pageList.isEmpty()) {
        pageList.add(trimmedText)
    }

    activity.textPages = pageList
}
