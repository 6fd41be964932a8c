/*
 * Shows a grid of kana for one selected type, with each cell's background set from a per-kana
 * color code kept by ColorService. The type is read from Config at start, and the menu dialog
 * changes it and saves it back. Each change and each resume runs refreshData, which reloads the
 * kana and color lists and rebuilds the adapter. Tapping a cell opens ShowActivity with the
 * position and type.
 */
package com.cylafen.hiragana;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admogo.AdMogoManager;
import com.cylafen.colorhiragana.models.Kana;
import com.cylafen.colorhiragana.models.KanaColor;
import com.cylafen.colorhiragana.models.KanaType;
import com.cylafen.colorhiragana.service.ColorService;
import com.cylafen.colorhiragana.service.KanaService;
import com.cylafen.colorhiragana.utils.Config;
import com.cylafen.colorhiragana.utils.KColor;

import java.util.List;

import roboguice.inject.InjectView;

public class HiraganaColorNewActivity extends BaseActivity { 
	
	@InjectView(R.id.btnMenu)
	Button btnMenu;
	@InjectView(R.id.gvKana)
	GridView gvKana;
	
	GridViewAdapter adapter;
	List<KanaColor> lstKanaColor;
	List<Kana> listKana;
	KanaService kanaService;
	ColorService colorService;
	Context context;
	/**
	 * The dialog stores the tapped item's index here unchanged, so each label's position in the
	 * items array is the type value sent to KanaService, Config and ShowActivity.
	 */
	public int kana_type;
	
	Config config;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        context = this;
    	kanaService = new KanaService(this);
        
        config = new Config();
        // KanaType.TYPE_HIRAGANA is passed as the fallback value.
        kana_type = config.getCon(this, K_SAVE_TYPE, KanaType.TYPE_HIRAGANA);
        
        colorService = new ColorService(this);
        
        // Must come after both services are created, since refreshData uses them.
        refreshData();
        
        btnMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Order matters: index 0 becomes kana_type 0, index 1 becomes 1, and so on.
				final CharSequence[] items = {getString(R.string.basic_hiragana),
						getString(R.string.basic_katakana),
						getString(R.string.hiragana_yoon),
						getString(R.string.katakana_yoon),
						getString(R.string.hiragana_dakuon),
						getString(R.string.katakana_dakuon)};
				AlertDialog.Builder builder = new AlertDialog.Builder(HiraganaColorNewActivity.this);
				builder.setTitle(getString(R.string.select_type)).setItems(items, new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						kana_type = which;
						// Saved before reloading so the grid and the next launch both use the new
						// type.
						config.setCon(HiraganaColorNewActivity.this, K_SAVE_TYPE, kana_type);
						refreshData();
					}
				});
				
				AlertDialog dlg = builder.create();
				dlg.show();
			}
		});
        
        gvKana.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(HiraganaColorNewActivity.this, ShowActivity.class);
				// Position indexes the list for kana_type, so ShowActivity gets both values.
				intent.putExtra(K_INDEX, position);
				intent.putExtra(K_TYPE, kana_type);
				startActivity(intent);
			}
			
		});
        
        // Placed after setContentView because initAdLayout looks up adLayout.
        this.initAdLayout();
    }
    
    /**
     * Linear scan where the first matching kana wins. It returns 0 when the list is null or
     * nothing matches, and that 0 goes to getRealColor like any other code.
     */
    private int getColor(String kana){
    	if(lstKanaColor == null) return 0;
    	for(KanaColor kanaColor: lstKanaColor){
    		if(kanaColor.kana.equals(kana))
    			return kanaColor.color;
    	}
    	return 0;
    }
    
    /**
     * Builds a fresh adapter on each call and rereads colors every time, so colors saved elsewhere
     * show up when onResume calls this.
     */
    private void refreshData(){
        lstKanaColor = colorService.list();
        listKana = kanaService.getKanaFromType(kana_type);
        adapter = new GridViewAdapter(this, listKana);
        
        gvKana.setAdapter(adapter);
    }
    
    private class GridViewAdapter extends BaseAdapter{

    	Context context;
		private List<Kana> lstKana;
    	
        public GridViewAdapter(Context c, List<Kana> lst){
            context = c;
            lstKana = lst;
        }
    	@Override
		public int getCount() {
			return lstKana.size();
		}

		@Override
		public Object getItem(int position) {
			return lstKana.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The list position doubles as the item ID.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates and caches child views only for a new cell; recycled cells reuse the holder
			// stored in their tag.
			if(convertView == null){
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.kana_item, null);
				viewHolder = new ViewHolder();
				viewHolder.tvKana = (TextView)convertView.findViewById(R.id.tvKana);
	            viewHolder.tvRomaji = (TextView)convertView.findViewById(R.id.tvRomaji);
				viewHolder.layoutColor = (RelativeLayout)convertView.findViewById(R.id.layoutColor);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			Kana kana = lstKana.get(position);
			// A null entry leaves the cell's texts and background as they were.
			if(kana != null){
				int color = getColor(kana.kana);
				viewHolder.tvKana.setText(kana.kana);
				viewHolder.tvRomaji.setText(kana.romaji);
				viewHolder.layoutColor.setBackgroundColor(getRealColor(color));
			}
			
			return convertView;
		}
    }
    
    /**
     * Holds a cell's child views so getView skips findViewById on reuse.
     */
    class ViewHolder{
    	public TextView tvKana;
    	public TextView tvRomaji;
    	public RelativeLayout layoutColor;
    }
    
    /**
     * 调用到其他Activity后再返回到本Activity会调用
     */
    @Override
    protected void onResume() {
        // Android also calls onResume right after onCreate, so the first display loads the data
        // twice.
        super.onResume();
        refreshData();
    }
    

    /**
     * activity销毁时调用
     */
	@Override
	protected void onDestroy() {
		// Ad state and the color service are released before the superclass teardown.
		AdMogoManager.clear();
		colorService.release();
		super.onDestroy();
	}
	
	/**
	 * Maps a stored color code to a color resource. COLOR_BLACK, and any code without its own
	 * case, gives c_black.
	 */
	private int getRealColor(int colorCode){
		int color;
		switch(colorCode){
			case KColor.COLOR_GREEN:
				color = getResources().getColor(R.color.c_green);
				break;
			case KColor.COLOR_YELLOW:
				color = getResources().getColor(R.color.c_yellow);
				break;
			case KColor.COLOR_RED:
				color = getResources().getColor(R.color.c_red);
				break;
			case KColor.COLOR_BLACK:
			default:
				color = getResources().getColor(R.color.c_black);
				break;
		}
		return color;
	}
}
