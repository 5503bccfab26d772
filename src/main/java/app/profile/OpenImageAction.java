/*
 * Opens MediaActivity for a single picture when an image cell is tapped. invoke receives the
 * adapter position, reads that Media from the adapter's current list and sends just its link as a
 * one-element URLS array, which is why POSITION is always 0 and TYPE is "picture".
 */
package app.profile;

import android.content.Intent;

import com.solvonex.mowen.albatross.media.MediaActivity;

import app.media.Media;
import app.ui2.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenImageAction extends Lambda implements Function1 {
	public final androidx.appcompat.app.AppCompatActivity context;
	public final ImageListAdapter adapter;

	public OpenImageAction(BaseActivity baseActivity, ImageListAdapter imageListAdapter) {
		super(1);
		this.context = baseActivity;
		this.adapter = imageListAdapter;
	}

	@Override // nc.Function1
	public final Object invoke(Object obj) {
		int intValue = ((Number) obj).intValue();
		androidx.appcompat.app.AppCompatActivity context = this.context;
		Intent intent = new Intent(context, MediaActivity.class);
		intent.putExtra("URLS", new String[]{((Media) this.adapter.getCurrentList().get(intValue)).link});
		intent.putExtra("POSITION", 0);
		intent.putExtra("TYPE", "picture");
		context.startActivity(intent);
		return Unit.INSTANCE;
	}
}
