/*
 * Shows an image that can be pinched to zoom between 1x and 4x, dragged while zoomed, and
 * double-tapped to switch between 1x and 2x. onMeasure first fits the drawable to the view width,
 * centers it vertically and records that fitted size in imageWidth and imageHeight. currentScale
 * then tracks zoom relative to that fit. Every touch passes through onTouch, which feeds both
 * gesture detectors before its own drag handling. Each drag, scale or double tap edits the one
 * shared matrix and then calls fixTranslation to pull the image back within bounds.
 */
package com.melvevik.app.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.appcompat.widget.AppCompatImageView

class ZoomableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    android.view.View.OnTouchListener,
    ScaleGestureDetector.OnScaleGestureListener,
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    /**
     * These limits apply to currentScale, which is relative to the fitted size, so 1.0 means the
     * image spans exactly the view width.
     */
    private val minScale = 1.0f
    private val maxScale = 4.0f
    private var currentScale = 1.0f

    /**
     * The only transform applied to the drawable; gestures change it with post operations, so they
     * stack on the fit and centering set in onMeasure.
     */
    private val matrix = Matrix()
    private val lastTouch = PointF()
    private val startTouch = PointF()

    // 0 = idle, 1 = dragging, 2 = pinch zooming
    private var touchMode = 0
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Displayed image size at currentScale 1, set by onMeasure; zero means the fit still has to be
     * computed.
     */
    private var imageWidth = 0f
    private var imageHeight = 0f

    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, this)
    private val gestureDetector: GestureDetector = GestureDetector(context, this)
    /**
     * Reused buffer for reading the matrix, so clamping allocates nothing on each move event.
     */
    private val matrixValues = FloatArray(9)

    init {
        isClickable = true
        imageMatrix = matrix
        // With MATRIX the view draws through imageMatrix instead of applying its own fitting.
        scaleType = ScaleType.MATRIX
        setOnTouchListener(this)
    }

    override fun onTouch(v: android.view.View, event: MotionEvent): Boolean {
        // The detectors run before the switch so onScaleBegin can set touchMode to 2 before this
        // event's move is handled, which keeps a pinch from also dragging.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        val currentTouch = PointF(event.x, event.y)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch.set(currentTouch)
                startTouch.set(lastTouch)
                touchMode = 1
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchMode == 1) {
                    val dx = currentTouch.x - lastTouch.x
                    val dy = currentTouch.y - lastTouch.y
                    // On an axis where the zoomed image fits inside the view the drag is dropped,
                    // so that axis stays where fixTranslation holds it.
                    val finalDx = if (imageWidth * currentScale <= viewWidth) 0f else dx
                    val finalDy = if (imageHeight * currentScale <= viewHeight) 0f else dy
                    matrix.postTranslate(finalDx, finalDy)
                    fixTranslation()
                    // Deltas are taken per event, so lastTouch must advance after every move.
                    lastTouch.set(currentTouch.x, currentTouch.y)
                }
            }
            MotionEvent.ACTION_UP -> {
                touchMode = 0
            }
            MotionEvent.ACTION_POINTER_UP -> {
                touchMode = 0
            }
        }

        imageMatrix = matrix
        invalidate()

        // While zoomed, the parent is told not to intercept, so drags pan the image; at 1x the
        // parent may take the gesture.
        if (currentScale > minScale) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        resetImage()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A layout's android:src arrives from the superclass constructor, before matrix exists;
        // init then applies the fresh matrix.
        if (matrix != null) resetImage()
    }

    private fun resetImage() {
        // Zeroing the fitted size makes the next onMeasure rebuild the fit for the new image.
        imageWidth = 0f
        imageHeight = 0f
        currentScale = 1f
        matrix.reset()
        imageMatrix = matrix
        // An image of the old one's size would not re-measure by itself.
        requestLayout()
    }

    private fun fixTranslation() {
        val m = matrix
        m.getValues(matrixValues)
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]
        // Example: a 1000-wide view and a fitted width of 1000 at scale 2 give 2000 of content, so
        // translateX must stay within -1000..0; at -1200 the clamp adds 200.
        val dx = getClampOffset(transX, viewWidth.toFloat(), imageWidth * currentScale)
        val dy = getClampOffset(transY, viewHeight.toFloat(), imageHeight * currentScale)
        if (dx != 0f || dy != 0f) {
            matrix.postTranslate(dx, dy)
        }
    }

    /**
     * Clamps the running zoom to the limits and shrinks this step's factor to match. Example: at
     * 3.5 with factor 1.2 the product 4.2 is cut to 4, so the matrix scales by 4/3.5, about 1.14.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val origScale = currentScale
        var detectorScale = detector.scaleFactor
        currentScale *= detectorScale
        
        if (currentScale > maxScale) {
            currentScale = maxScale
            detectorScale = maxScale / origScale
        } else if (currentScale < minScale) {
            currentScale = minScale
            detectorScale = minScale / origScale
        }

        // While the scaled image does not exceed the view in at least one dimension, zoom pivots
        // on the view center, not on the fingers.
        if (imageWidth * currentScale <= viewWidth || imageHeight * currentScale <= viewHeight) {
            matrix.postScale(detectorScale, detectorScale, viewWidth / 2.0f, viewHeight / 2.0f)
        } else {
            matrix.postScale(detectorScale, detectorScale, detector.focusX, detector.focusY)
        }
        fixTranslation()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        touchMode = 2
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    override fun onDoubleTap(event: MotionEvent): Boolean {
        // At 1x this zooms to 2x around the tap point; at any larger scale it returns to 1x,
        // multiplying by 1/currentScale, for example 0.4 from 2.5.
        val nextScale = if (currentScale > minScale) minScale else 2.0f
        val scaleFactor = nextScale / currentScale
        currentScale = nextScale

        val m = matrix
        m.postScale(scaleFactor, scaleFactor, event.x, event.y)
        fixTranslation()
        imageMatrix = m
        invalidate()
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean = false

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = true

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = true

    override fun onShowPress(e: MotionEvent) {}

    /**
     * This fires only after the double-tap timeout passes without a second tap, so a double tap
     * does not also count as a click.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        super.performClick()
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Example: a 500x500 drawable in a 1000x2000 view scales by 2 to 1000x1000, leaving 1000
        // of vertical space, so it moves down 500, and imageHeight becomes 2000 - 1000 = 1000, the
        // displayed height.
        if (imageWidth == 0f || imageHeight == 0f) {
            val d = drawable ?: return
            val iw = d.intrinsicWidth
            val ih = d.intrinsicHeight
            val widthRatio = viewWidth.toFloat() / iw
            val scale = widthRatio
            val m = matrix
            m.setScale(scale, scale)
            
            val redundantYSpace = viewHeight - (scale * ih)
            val initialTranslationY = redundantYSpace / 2.0f
            
            m.postTranslate(0f, initialTranslationY)
            
            imageWidth = viewWidth.toFloat()
            imageHeight = viewHeight.toFloat() - (2 * initialTranslationY)
            imageMatrix = m
        }
        // Reclamps on every measure, so a size change cannot leave the image out of bounds.
        fixTranslation()
    }

    companion object {
        // Returns the extra translation that keeps content of childSize inside parentSize.
        private fun getClampOffset(currentOffset: Float, parentSize: Float, childSize: Float): Float {
            var offset = currentOffset
            // Content smaller than the parent may sit anywhere in 0..parent-child; larger content
            // must cover the parent, so its offset stays within parent-child..0. Example: parent
            // 1000, child 400, offset 700 returns -100.
            if (childSize <= parentSize) {
                offset = 0.0f
                var offsetClamp = parentSize - childSize
                if (currentOffset < offset) {
                    return -currentOffset + offset
                }
                if (currentOffset > offsetClamp) {
                    return -currentOffset + offsetClamp
                }
            } else {
                offset = parentSize - childSize
                if (currentOffset < offset) {
                    return -currentOffset + offset
                }
                if (currentOffset > 0.0f) {
                    return -currentOffset
                }
            }
            return 0.0f
        }
    }
}
