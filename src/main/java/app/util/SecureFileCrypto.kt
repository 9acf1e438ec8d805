package app.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SecureFileCrypto {
    // 256-bit AES Secret Key
    private val AES_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_XXX".toByteArray(Charsets.UTF_8)
    private val AES_IV = "PLACEHOLDER_IV16".toByteArray(Charsets.UTF_8)
    
    // Separator magic bytes to distinguish between unencrypted and encrypted PDF documents
    private val SEPARATOR_HEADER = "\n//--SECURE-BOUND--//\n".toByteArray(Charsets.UTF_8)

    /**
     * Decrypts a bound file into [outputFile], rendering the raw PDF document on the fly.
     * Files without the separator are copied as they are.
     */
    fun decryptFile(inputFile: File, outputFile: File) {
        // Read up to 256 KiB of the file to locate the separator.
        val sampleBytes = ByteArray(inputFile.length().coerceAtMost(256L * 1024L).toInt())
        inputFile.inputStream().use { input ->
            var total = 0
            while (total < sampleBytes.size) {
                val read = input.read(sampleBytes, total, sampleBytes.size - total)
                if (read == -1) break
                total += read
            }
        }
        var separatorOffset = -1
        for (i in 0..(sampleBytes.size - SEPARATOR_HEADER.size)) {
            if ((SEPARATOR_HEADER.indices).all { sampleBytes[i + it] == SEPARATOR_HEADER[it] }) {
                separatorOffset = i
                break
            }
        }

        if (separatorOffset == -1) {
            // Not an encrypted file! Simply copy as normal legacy file.
            inputFile.inputStream().use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
            return
        }

        // Found signature! Skip header and run AES/CBC/PKCS5Padding decryptions
        val contentOffset = separatorOffset + SEPARATOR_HEADER.size
        
        val secretKey = SecretKeySpec(AES_KEY, "AES")
        val ivSpec = IvParameterSpec(AES_IV)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)

        inputFile.inputStream().use { fileInput ->
            // Skip to content
            var remainingToSkip = contentOffset.toLong()
            while (remainingToSkip > 0) {
                val skipped = fileInput.skip(remainingToSkip)
                if (skipped <= 0) break
                remainingToSkip -= skipped
            }
            
            javax.crypto.CipherInputStream(fileInput, cipher).use { cipherInput ->
                FileOutputStream(outputFile).use { out ->
                    val buffer = ByteArray(8192)
                    var len: Int
                    while (cipherInput.read(buffer).also { len = it } != -1) {
                        out.write(buffer, 0, len)
                    }
                }
            }
        }
    }

    /**
     * Writes a notice PDF, the separator and then the encrypted input to [outputStream].
     */
    fun createProtectedPdf(inputStream: FileInputStream, outputStream: java.io.FileOutputStream) {
        // Step 1: Create styled notice PDF in memory
        val pdfDocument = android.graphics.pdf.PdfDocument()
        val pageInfo = android.graphics.pdf.PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 size
        val page = pdfDocument.startPage(pageInfo)

        val canvas = page.canvas
        // Background color
        canvas.drawColor(android.graphics.Color.parseColor("#120B0E"))

        val paintTitle = android.graphics.Paint().apply {
            color = android.graphics.Color.parseColor("#E6D3B3")
            textSize = 24f
            isFakeBoldText = true
            textAlign = android.graphics.Paint.Align.CENTER
        }
        val paintSub = android.graphics.Paint().apply {
            color = android.graphics.Color.parseColor("#A09095")
            textSize = 14f
            textAlign = android.graphics.Paint.Align.CENTER
        }
        val paintHighlight = android.graphics.Paint().apply {
            color = android.graphics.Color.parseColor("#F43F5E")
            textSize = 16f
            isFakeBoldText = true
            textAlign = android.graphics.Paint.Align.CENTER
        }

        canvas.drawText("Tale Shelf - Secure Reader", 595f / 2f, 250f, paintTitle)
        canvas.drawText("PROTECTED DOCUMENT", 595f / 2f, 320f, paintHighlight)
        canvas.drawText("This file is encrypted to prevent unauthorized distribution.", 595f / 2f, 380f, paintSub)
        canvas.drawText("To read this ebook, please open it inside the latest version", 595f / 2f, 410f, paintSub)
        canvas.drawText("of the official Tale Shelf app.", 595f / 2f, 440f, paintSub)

        pdfDocument.finishPage(page)

        // Save the pdf to an intermediary byte array to read it into FileOutputStream later
        val pdfBytesStream = java.io.ByteArrayOutputStream()
        pdfDocument.writeTo(pdfBytesStream)
        pdfDocument.close()

        // Step 2: Write notice PDF to output
        outputStream.write(pdfBytesStream.toByteArray())

        // Step 3: Write separator signature
        outputStream.write(SEPARATOR_HEADER)

        // Step 4: Encrypt the input file and pipe it to outputStream
        val secretKey = SecretKeySpec(AES_KEY, "AES")
        val ivSpec = IvParameterSpec(AES_IV)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)

        val cipherOutputStream = CipherOutputStream(outputStream, cipher)
        val buffer = ByteArray(8192)
        var len: Int
        while (inputStream.read(buffer).also { len = it } != -1) {
            cipherOutputStream.write(buffer, 0, len)
        }
        cipherOutputStream.flush()
        cipherOutputStream.close()
    }
}
