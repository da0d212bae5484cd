/*
 * Gallery that tilts each child by its distance from the gallery's center to give a cover-flow
 * look. getChildStaticTransformation turns the horizontal offset into an angle clamped to ±60
 * degrees, and transformView builds a 3D camera matrix for that angle. centerX, which every angle
 * depends on, is set in onSizeChanged.
 */
package jalravan.framework.presentation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class CoverFlow extends Gallery {
	private Camera camera;
	private int centerX;
	private static int SPACING = 15;
    
	private void init() {
		this.camera = new Camera();
		// Without this the Gallery does not call getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
		setSpacing(SPACING);
	}

	public CoverFlow(Context context) {
		super(context);
		init();
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void transformView(ImageView imageview, Transformation t, int angle) {
		this.camera.save();
		Matrix imageMatrix = t.getMatrix();
		int width = imageview.getLayoutParams().width;
		int height = imageview.getLayoutParams().height;

		int absAngle = Math.abs(angle);
		camera.translate(0, 0, 100.0F);
		// Items close to the center are pulled towards the viewer
		if (absAngle < 60) {
			// Net depth is 100 - 120 + 1.5 * |angle|: -20 at the center, 40 at 40 degrees, and 100
			// from 60 on, so the centered item looks largest.
			camera.translate(0, 0, -120 + absAngle * 1.5F);
		}
		camera.rotateY(angle);
		this.camera.getMatrix(imageMatrix);
		// Shifting to the origin before the camera matrix and back after it makes the rotation
		// pivot on the view center; the width and height come from the layout params the adapter
		// sets.
		imageMatrix.preTranslate(-(width / 2), -(height / 2));
		imageMatrix.postTranslate(width / 2, height / 2);
		this.camera.restore();
	}

	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int childWidth = child.getWidth();
		
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		if (childCenter == this.centerX)
			transformView((ImageView) child, t, 0);
		else {
			// Example: a child one full width right of center gives 60 * -1 = -60; half a width
			// left gives 30.
			int degree = (int) (60.0F * ((float)(this.centerX - childCenter) / childWidth));
			if (Math.abs(degree) > 60)
				degree = (degree < 0) ? -60 : 60;
			transformView((ImageView) child, t, degree);
		}
		return true;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.centerX = ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft());
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
