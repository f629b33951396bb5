/*
 * Shows one ticket per row: its number as text and a QR code built from that number. getView
 * reuses rows through a holder in the view tag, sets the text, and clears the image. It then tags
 * the image view with the position and starts a BitmapLoadTask. The task encodes the number into a
 * bitmap in the background and hands it back on the main thread. The bitmap is applied only if the
 * image view's tag still holds that position.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.TicketItem;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.QrCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单张门票显示
 */
public class TicketListAdapter extends BaseAdapter {
	private List<TicketItem> tickets = new ArrayList<>();
	private Context context;
	private LayoutInflater inflater;

	public TicketListAdapter(Context context, List<TicketItem> tickets) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.tickets = tickets;
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the TicketItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Number and QR code are filled for the current position every time, whether the view is newly
	 * inflated or recycled.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TicketViewHolder holder;
		if (convertView == null) {
			holder = new TicketViewHolder();
			convertView = inflater.inflate(R.layout.lookticket_item, null);
			MyApplication.viewScaler.apply((ViewGroup) convertView);
			holder.sportNum = (TextView) convertView.findViewById(R.id.lookkticket_sportnum);
			holder.qrImage = (ImageView) convertView.findViewById(R.id.lookkticket_erweima);
			convertView.setTag(holder);
		} else {
			holder = (TicketViewHolder) convertView.getTag();
		}
		holder.sportNum.setText(tickets.get(position).number);
		// The image is cleared first so a reused row does not show the previous ticket's QR code
		// while the new one is being built.
		holder.qrImage.setImageBitmap(null);
		// The tag records which position this image view now stands for and is checked when a task
		// finishes.
		holder.qrImage.setTag(position);
		// The QR bitmap is built off the main thread; the result is applied only if the view
		// still shows this position.
		new BitmapLoadTask(context, tickets.get(position).number, position) {
			@Override
			void onImageLoaded(Bitmap bitmap) {
				// If the view was reused, for example for position 7 before position 2's task
				// ended, the tag reads 7 and position 2's bitmap is dropped.
				if (Integer.valueOf(position).equals(holder.qrImage.getTag())) {
					holder.qrImage.setImageBitmap(bitmap);
				}
			}
		}.execute(0);
		return convertView;
	}

	class TicketViewHolder {
		// 赛事编号
		private TextView sportNum;
		// 二维码
		ImageView qrImage;
	}

	/**
	 * Subclasses supply onImageLoaded, which runs on the main thread with the finished bitmap.
	 */
	abstract class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
		String url;
		Context context;
		int position;

		public BitmapLoadTask(Context context, String url, int position) {
			this.url = url;
			this.context = context;
			this.position = position;
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			return decodeBitmap(params);
		}

		protected Bitmap decodeBitmap(Integer[] params) {
			Bitmap bitmap = null;
			try {
				// Encodes the ticket number into a square bitmap whose side is 400dp converted to
				// pixels. On a WriterException the method returns null, and null is what reaches
				// onImageLoaded.
				bitmap = QrCodeUtils.createBarcodeBitmap(url, AppUtils.dp2px(context, 400.0F));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			postResult(result);
		}

		/**
		 * Called from onPostExecute, so onImageLoaded runs on the main thread, where changing the
		 * view is allowed.
		 */
		protected void postResult(Bitmap result) {
			super.onPostExecute(result);
			Logger.error("task onPostExecute the pos = " + position);
			onImageLoaded(result);
		}

		abstract void onImageLoaded(Bitmap bitmap);
	}
}
