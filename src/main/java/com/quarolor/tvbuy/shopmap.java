/*
 * Shows a map that marks a shop position, read from the application object, and plans driving,
 * transit or walking routes from the device's last location fix to that shop. onCreate sets up the
 * shared map manager, the overlays, a hidden popup view and the search listener. onResume turns on
 * location updates and rebuilds the shop marker overlay, and onPause turns them off. The latest
 * fix is kept in mLocation, which both the location button and the route dialog read. Picking a
 * mode starts a search whose callback closes the progress dialog and puts the new route overlay on
 * the map.
 */
package com.quarolor.tvbuy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.BaseAppliction;
import com.quarolor.tvbuy.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks from the title buttons through onClick(View) and choices in the mode list through
 * onClick(DialogInterface, int).
 */
public class shopmap extends MapActivity implements View.OnClickListener,
		DialogInterface.OnClickListener {

	private BaseAppliction app;
	private GeoPoint point;

	MyLocationOverlay mLocationOverlay = null;
	LocationListener mLocationListener = null;

	MKSearch mSearch = null; // 搜索模块

	OverItemT shopOverlay = null;

	Drawable marker;

	private Location mLocation;
	/**
	 * Static, so it is shared by every instance of this activity; each onCreate replaces the popup
	 * and map view.
	 */
	static View mPopView = null;

	static MapView mMapView = null;

	private Context mcontext;

	RouteOverlay routeOverlay;// 驾车和步行
	TransitOverlay routeOverlaytran;// 公交

	private ProgressDialog progressb = null;
	private AlertDialog mListOptionsDialog;
	/**
	 * The array order sets the indexes used in onClick(DialogInterface, int): 0 is driving, 1 is
	 * transit and 2 is walking.
	 */
	private String[] mtraffic = { "驾车", "公交", "步行" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_map);

		Button myLocationBtn = (Button) findViewById(R.id.ui_show_local_bt);
		Button title_left = (Button) findViewById(R.id.map_title_left);
		title_left.setOnClickListener(this);
		mcontext = this;
		Button title_right = (Button) findViewById(R.id.map_title_right);
		title_right.setOnClickListener(this);

		app = (BaseAppliction) this.getApplication();
		// The manager is created and initialized only once and kept on the application object, so
		// later visits reuse it; start() is still called on every create.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey,
					new BaseAppliction.MyGeneralListener());
		}
		app.mBMapMan.start();
		super.initMapActivity(app.mBMapMan);

		TextView title_middle = (TextView) findViewById(R.id.map_title_middle);
		title_middle.setText("地图详情");

		mMapView = (MapView) findViewById(R.id.main_mapView);
		// GeoPoint takes latitude and then longitude, each in millionths of a degree.
		point = new GeoPoint(31298861, 120585319);
		mMapView.getController().setCenter(point);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setDrawOverlayWhenZooming(true);
		mMapView.getController().setZoom(13);

		// 加载定位图层
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);

		// 创建定位监听器
		local();

		// 创建弹出泡泡图层
		mPopView = super.getLayoutInflater().inflate(R.layout.map_pop, null);
		// The popup is attached with no map point and TOP_LEFT alignment, then hidden; onTap later
		// moves it to the tapped point.
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);
		// 自定义标注
		marker = getResources().getDrawable(R.drawable.da_marker_green);
		// The marker gets its size here so that boundCenterBottom in OverItemT has real bounds to
		// offset.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());

		myLocationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Before the first fix arrives the button does nothing.
				if (mLocation != null) {
					// Degrees become integer microdegrees, and the cast truncates toward zero; for
					// example, 31.5 becomes 31500000.
					GeoPoint pt = new GeoPoint((int) (mLocation.getLatitude() * 1E6),
							(int) (mLocation.getLongitude() * 1E6));
					mMapView.getController().animateTo(pt);
					mMapView.getController().setZoom(13);
				}

			}
		});
		mSearch = new MKSearch();
		// 搜索监听器
		routeOverlay = new RouteOverlay(this, mMapView);
		routeOverlaytran = new TransitOverlay(this, mMapView);
		mSearch.init(app.mBMapMan, new MKSearchListener() {

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				if ((progressb != null) && progressb.isShowing()) {
					progressb.dismiss();
				}
				// A nonzero error code or a null result shows a "no result found" toast and leaves
				// the current route on the map.
				if (error != 0 || res == null) {
					Toast.makeText(shopmap.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the first plan's first route is drawn.
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				// Both route overlays are removed before one is added, so only one route shows at
				// a time and the same overlay is never added twice.
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlay);
				mMapView.invalidate();

				mMapView.getController().animateTo(res.getStart().pt);

			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				if ((progressb != null) && progressb.isShowing()) {
					progressb.dismiss();
				}
				Log.d("RoutePlan", "the res is " + res+"__"+error);
				if (error != 0 || res == null) {
					Toast.makeText(shopmap.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// The transit overlay takes the whole first plan, not a single route.
				routeOverlaytran.setData(res.getPlan(0));
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlaytran);
				mMapView.invalidate();

				mMapView.getController().animateTo(res.getStart().pt);

			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				if ((progressb != null) && progressb.isShowing()) {
					progressb.dismiss();
				}
				if (error != 0 || res == null) {
					Toast.makeText(shopmap.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlay);
				mMapView.invalidate();

				mMapView.getController().animateTo(res.getStart().pt);

			}

			// Address, bus line, POI and suggestion results are not used on this screen.
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult res, int error) {
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			}

		});

	}

	// 实现百度定位监听接口
	private void local() {

		// The listener only stores the latest fix; onResume registers it and onPause removes it.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				mLocation = location;
			}
		};

	}

	@Override
	protected void onPause() {
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapMan.stop();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();

		app.mBMapMan.start();

		// The old shop overlay is removed first, so repeated resumes don't stack markers, and the
		// new overlay reads the shop coordinates again.
		if (shopOverlay != null)
			mMapView.getOverlays().remove(shopOverlay);

		// 用给定的drawable和ItemizedOverlay 创建ItemizedOverlay
		shopOverlay = new OverItemT(marker, this);

		mMapView.getOverlays().add(shopOverlay); // 添加ItemizedOverlay实例到mMapView

		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 自定义ItemizedOverlay
	class OverItemT extends ItemizedOverlay<OverlayItem> {

		// 用标注图片构造ItemizedOverlay
		public OverItemT(Drawable marker, Context context) {
			// boundCenterBottom places the marker image's bottom centre on the item's point.
			super(boundCenterBottom(marker));
			this.marker = marker;

			// The shop is marked only when its latitude is positive; otherwise the list stays
			// empty and the overlay draws and handles nothing.
			if (app.getShoplat() > 0) {
				GeoPoint p1 = new GeoPoint((int) (app.getShoplat() * 1E6),
						(int) (app.getShoplng() * 1E6));
				mGeoList.add(new OverlayItem(p1, app.getShopAdder(), "位置"));
			}

			// populate() runs after the list is filled so the base class reads the items through
			// size() and createItem().
			populate();
		}

		private Drawable marker;

		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

		// 覆盖原方法，绘制各Item
		public void draw(Canvas canvas, MapView mapView,
				boolean shadow) {
			final Projection projection = mapView.getProjection();
			// Each item's point is turned into screen pixels, and its text is drawn 10 pixels
			// below it before the base class draws the markers.
			for (int index = size() - 1; index >= 0; index--) { // 遍历mGeoList
				OverlayItem overLayItem = getItem(index); // 依次得到了当前绘制的mGeoList中的marker
				String title = "";
				// 把经纬度变为本地坐标
				Point point = projection
						.toPixels(overLayItem.getPoint(), null);
				/**
				 * 直接绘制文字,
				 */
				Paint paintText = new Paint();
				paintText.setColor(Color.BLUE);
				paintText.setTextSize(15);
				canvas.drawText(title, point.x, point.y + 10, paintText); // 绘制文字

			}
			// Markers are drawn after the text, so they sit on top of it.
			super.draw(canvas, mapView, shadow);
			// 调整一下
			boundCenterBottom(marker);
		}

		// 处理当点击事件
		protected boolean onTap(int i) {
			// i indexes mGeoList, the same list that createItem serves, so the item focused here
			// is the one that was tapped.
			setFocus(mGeoList.get(i));
			// 生成一个弹出泡泡
			GeoPoint pt = mGeoList.get(i).getPoint();
			mMapView.getController().animateTo(pt);
			mMapView.getController().setZoom(17);
			// With BOTTOM_CENTER at the item's point, the popup sits above the marker after the
			// map zooms in to level 17.
			mMapView.updateViewLayout(mPopView, new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, pt,
					MapView.LayoutParams.BOTTOM_CENTER));
			mPopView.setVisibility(View.VISIBLE);
			// The lookup goes through the activity's view tree, which holds the popup since it was
			// added to the map view.
			TextView addressTextView = (TextView) findViewById(R.id.map_add);
			addressTextView.setText(app.getShopAdder());
			return true;
		}

		// 处理点击事件
		public boolean onTap(GeoPoint pt, MapView mapView) {
			return super.onTap(pt, mapView);
		}

		// 根据Item索引值获得项目
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		// 当前Item项目总数
		public int size() {
			return mGeoList.size();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onClick(View v) {
		// The left title button closes the screen, and the right one opens the mode list.
		switch (v.getId()) {
		case R.id.map_title_left:
			this.finish();
			break;
		case R.id.map_title_right:
			// This activity is passed as both the context and the dialog's click listener, so
			// choices come back to onClick(DialogInterface, int).
			mListOptionsDialog = DialogHelper.getListOptionsDialog(this, this,
					"选择交通方式", mtraffic);
			mListOptionsDialog.show();
			break;
		}

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 尚未定位时无法规划线路
		if (mLocation == null) {
			return;
		}

		MKPlanNode start = new MKPlanNode();// 起终点
		start.pt = new GeoPoint((int) (mLocation.getLatitude() * 1E6),
				(int) (mLocation.getLongitude() * 1E6));

		MKPlanNode end = new MKPlanNode();
		// Same rule as the marker: with no positive shop latitude, no search is started.
		if (app.getShoplat() <= 0) {
			return;
		}
		end.pt = new GeoPoint((int) (app.getShoplat() * 1E6),
				(int) (app.getShoplng() * 1E6));

		// Clicks from any dialog other than the mode list are ignored.
		if (dialog == mListOptionsDialog) {
			switch (which) {
			case 0:// 驾车
				mSearch.setDrivingPolicy(0);
				// The progress dialog is kept in progressb so the search callback can dismiss it;
				// each new search replaces the reference.
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				mSearch.drivingSearch(null, start, null, end);
				break;
			case 1:// 公交
				mSearch.setTransitPolicy(4);
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				// Transit search takes a fixed city name with the start and end nodes, while
				// driving and walking pass null for their city arguments.
				mSearch.transitSearch("苏州", start, end);
				break;
			case 2://步行
				// The walking branch sets the driving policy to 0 before calling walkingSearch.
				mSearch.setDrivingPolicy(0);
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				mSearch.walkingSearch(null, start, null, end);
				break;
			}

		}

	}
}
