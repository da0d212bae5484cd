package jalravan.framework.presentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Decodes every image with its reflection once, in the constructor. getView then only wraps the
 * bitmap for the given position.
 */
public final class ReflectionImageAdapter extends BaseAdapter {
	private Context context;
	private Bitmap[] reflections;
	
	public ReflectionImageAdapter(Context context, int[] imageIds) {
		this.context = context;
		this.reflections = new Bitmap[imageIds.length];

		for (int i = 0; i < imageIds.length; i++) {
			// Position i shows imageIds[i], so the adapter's order is the order of the given ids.
			reflections[i] = decode(imageIds[i], context);
		}
	}

	public int getCount() {
		return this.reflections.length;
	}

	/**
	 * The position itself serves as both the item and its id.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	static private Bitmap decode(int resourceId, Context context) {
		Bitmap originalImage = BitmapFactory.decodeResource(
				context.getResources(), resourceId);
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();
	
		// The result is height + height / 2 + 4 tall. For example, a 200×300 image gives a 200×454
		// bitmap with the reflection starting at y = 304.
		int reflectionGap = 4;
	
		// This will not scale but will flip on the Y axis
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
	
		// Create a Bitmap with the flip matrix applied to it.
		// We only want the bottom half of the image
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);
	
		// Create a new bitmap with same width but taller to fit reflection
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + height / 2 + reflectionGap), Bitmap.Config.ARGB_8888);
	
		// Create a shader that is a linear gradient that covers the reflection
		Paint paint = new Paint();
		// Alpha falls from 0x70 at the top of the reflection to 0 at its bottom. With DST_IN only
		// that alpha is applied to the flipped image, so it fades out downward.
		LinearGradient shader = new LinearGradient(0, 0, 0, height / 2,
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
		// Set the paint to use this shader (linear gradient)
		paint.setShader(shader);
		// Set the Transfer mode to be porter duff and destination in
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Draw a rectangle using the paint with our linear gradient
		new Canvas(reflectionImage)
				.drawRect(0, 0, width, height/2, paint);
		
		Canvas canvas = new Canvas(bitmapWithReflection);
		// Draw in the original image
		canvas.drawBitmap(originalImage, 0, 0, null);
		// Draw in the reflection
		canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
		return bitmapWithReflection;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageview = new ImageView(this.context);
		imageview.setImageBitmap(this.reflections[position]);
		imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		float density = context.getResources().getDisplayMetrics().density;
		// Size in dp turned into pixels: density 1.5 gives 120×180. CoverFlow reads these params
		// to find the rotation center.
		int width = (int) (density * 80.0F);
		int height = (int) (density * 120.0F);
		imageview.setLayoutParams(new Gallery.LayoutParams(width, height));
		// Transparent, so the faded reflection shows whatever lies behind it.
		imageview.setBackgroundColor(0);
		return imageview;
	}
}
