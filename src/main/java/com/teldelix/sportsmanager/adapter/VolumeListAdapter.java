/*
 * Lists vouchers from FiveBean objects, showing code, state, product name and validity range. The
 * user checks rows with a check box or with a tap on the row. Checked state is kept in
 * checkedCodes, keyed by the voucher code in first rather than by position, so it survives row
 * reuse and scrolling. Each getView rebinds the box and background from that set, then attaches
 * listeners that update the set, the background and the ItemEventListener.
 */
package com.teldelix.sportsmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.bean.FiveBean;
import com.teldelix.sportsmanager.listener.ItemEventListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VolumeListAdapter extends BaseAdapter {

	private Context context = null;

	private LayoutInflater inflater = null;
	private List<FiveBean> items = new ArrayList<FiveBean>();
	private ItemEventListener listener = null;
	// codes of the checked rows; a bind shows its row's own state
	private Set<String> checkedCodes = new HashSet<String>();

	public VolumeListAdapter(Context context, List<FiveBean> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setListener(ItemEventListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the FiveBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View rowView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.refund_item, null);
			MyApplication.viewScaler.apply(((ViewGroup) rowView));
			holder.codeView = (TextView) rowView.findViewById(R.id.volume_code);
			holder.stateView = (TextView) rowView.findViewById(R.id.volume_state);
			holder.validityStart = (TextView) rowView.findViewById(R.id.volume_data);
			holder.validityEnd = (TextView) rowView.findViewById(R.id.volume_data2);
			holder.validityLabel = (TextView) rowView.findViewById(R.id.tv_viewHolder);
			holder.nameView = (TextView) rowView.findViewById(R.id.pro_name);
			holder.checkBox = (CheckBox) rowView.findViewById(R.id.refund_check);
			holder.rowLayout = (LinearLayout) rowView.findViewById(R.id.refund_layout);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		holder.codeView.setText(items.get(position).first);

		// The previous bind's listener is detached first so setting this row's state is not
		// reported for the position the recycled row showed before.
		final String code = items.get(position).first;
		holder.checkBox.setOnCheckedChangeListener(null);
		// Two items with the same code share one checked state, since the set holds each code
		// once.
		holder.checkBox.setChecked(checkedCodes.contains(code));
		holder.rowLayout.setBackgroundResource(checkedCodes.contains(code)
				? R.drawable.bigyuan_yellow_background : R.drawable.bigyuan_gray_background);
		final ViewHolder viewHolder = holder;

		// On each change the set is updated first, then the listener is told this bind's position,
		// then the background switches to yellow for checked or gray for unchecked.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedCodes.add(code);
				} else {
					checkedCodes.remove(code);
				}
				if (listener != null) {
					listener.onItemCheckedChange(buttonView, isChecked, position);
				}
				if (isChecked) {
					viewHolder.rowLayout.setBackgroundResource(R.drawable.bigyuan_yellow_background);
				} else {
					viewHolder.rowLayout.setBackgroundResource(R.drawable.bigyuan_gray_background);
				}
			}
		});

		// A tap anywhere on the row flips the box, which runs the listener above, so row taps and
		// box taps take the same path.
		holder.rowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
			}
		});

		// State codes "1" to "5" map to labels for available, used, refunding, refunded and
		// expired, with red, yellow or gray backgrounds. The fourth field must not be null, since
		// equals is called on it.
		if (items.get(position).fourth.equals("1")) {
			holder.stateView.setText("可用");
			holder.stateView.setBackgroundResource(R.mipmap.volume_red);
		} else if (items.get(position).fourth.equals("2")) {
			holder.stateView.setText("已使用");
			holder.stateView.setBackgroundResource(R.mipmap.volume_yellow);
		} else if (items.get(position).fourth.equals("3")) {
			holder.stateView.setText("退款中");
			holder.stateView.setBackgroundResource(R.mipmap.volume_yellow);
		} else if (items.get(position).fourth.equals("4")) {
			holder.stateView.setText("已退款");
			holder.stateView.setBackgroundResource(R.mipmap.volume_gray);
		} else if (items.get(position).fourth.equals("5")) {
			holder.stateView.setText("已过期");
			holder.stateView.setBackgroundResource(R.mipmap.volume_gray);
		}
		holder.nameView.setText(items.get(position).fifth);
		// The validity range is split across two views: the start from second followed by " - ",
		// then the end from third.
		holder.validityLabel.setText("有效期:");
		holder.validityStart.setText(items.get(position).second + " - ");
		holder.validityEnd.setText(items.get(position).third);

		return rowView;
	}

	class ViewHolder {
		private LinearLayout rowLayout = null;

		private TextView codeView = null;
		private TextView stateView = null;
		private TextView validityStart = null;
		private TextView validityEnd = null;
		private TextView validityLabel = null;
		private TextView nameView = null;
		private CheckBox checkBox = null;
	}

}
