/*
 * Shows a bottom-anchored dialog that scans for Bluetooth devices, keeps those whose serial
 * matches a stored one, auto-connects the first match and saves its address and serial in
 * preferences. onCreate reads the intent extras and the stored serial, then builds the scanner and
 * either starts a scan or shows the failure panel at once. Scanner events become messages to
 * handler, which filters the results, selects a device and calls connectDevice. A connection check
 * can run on a worker thread and report back to handler as MSG_CONNECT_CHECK. The
 * autoConnectDevice latch and the connector held by SyteVexManager are the state these steps
 * share.
 */
package com.renvenix.tpms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bluetooth.DeviceInfo2;

import app.diagnose.config.StoragePaths;

import app.diagnose.config.DeviceUtils2;

import app.report2.ToastUtils2;

import app.sytevex.SyteVexManager;

import app.bluetooth2.BluetoothListener;

import bluetooth3.BluetoothScanManager;

import bluetooth3.BluetoothConnector;

import telvedex.ByteMatcher;

import telvedex.DeviceConnection;

import app.diagnose.config.NetworkUtils3;

import com.renvenix.diagnose.Activity.BaseDialogActivity;
import com.renvenix.diagnose.widget.WaveView;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

import connection.ConnectionManager;

import prefs.PreferenceHelper;

import animation.WaveInterpolator;

/**
 * 蓝牙连接对话框，扫描并自动连接指定序列号的设备
 */
public class BluetoothSytevexActivity extends BaseDialogActivity implements
		OnClickListener {
	/**
	 * What code for a selection message whose obj is a DeviceInfo2; filterDeviceList posts it when
	 * it auto-selects a device, and handler then calls connectDevice with it.
	 */
	public static final int MSG_SELECT_DEVICE = 5632;
	/**
	 * Incremented by each timeout message 1 before the check. Starting at 3, the first timeout
	 * makes it 4, which is above 2, so it resets to 0 and shows the failure panel. After a manual
	 * rescan, timeouts raise it to 1 and then 2, each starting another scan, and the third timeout
	 * shows the panel again.
	 */
	public int retryCount = 3;
	public ArrayList<DeviceInfo2> deviceList = null;
	public BluetoothScanManager scanner;
	public int deviceType;
	/**
	 * Assigned the newest instance in onCreate.
	 */
	public static BluetoothSytevexActivity activity;
	public Context context;
	public TextView connectStatusText = null;// 正在连接文字显示
	public LinearLayout finishStatusLayout;
	public LinearLayout scanningLayout;
	public String libPath = "";
	public String libLanguage = "";
	public LinearLayout bottomButtonLayout;
	public ImageView closeButton;
	public ImageView connectFinishIcon;
	public boolean connectFailed;
	public boolean isDiagModel = false;
	public boolean isFix;
	public boolean bleSupported;
	/**
	 * Once true, filterDeviceList posts no more selection messages, so at most one device is
	 * auto-selected. onError sets it back to false. onCreate sets it true when the dialog opens in
	 * the failed state, so a later rescan from that state never auto-selects.
	 */
	public boolean autoConnectDevice;
	/**
	 * Set only by onError. While it is false and exit was not pressed, onDestroy sends the diag
	 * cancel broadcast.
	 */
	public boolean connected;
	/**
	 * Serial that scan results are matched against. It is never null after onCreate and is empty
	 * when nothing is stored.
	 */
	public String serialNo;
	/**
	 * 设备连接检查结果消息
	 */
	public final int MSG_CONNECT_CHECK = 20502;
	/**
	 * Taken from the isSytevexConnect extra. It picks the stored serial key, the scanner
	 * constructor, the filter branch, the preference keys written by saveDeviceInfo and the extra
	 * cancel broadcast on exit.
	 */
	public boolean sytevexMode;

	/**
	 * Set by the exit button so that onDestroy does not repeat the diag cancel broadcast.
	 */
	public boolean exitClicked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (MLog.isDebug) {
			MLog.d("BluetoothSytevexActivity", "onCreate");
		}
		super.onCreate(savedInstanceState);
		activity = this;
		autoConnectDevice = false;
		// The layout must be in place before configureWindow and initViews, which use the window
		// and look up views.
		setContentView(R.layout.activity_bluetooth_list);
		configureWindow();
		isDiagModel = false;
		libPath = "";
		libLanguage = "";
		isFix = false;
		connectFailed = false;
		connected = false;
		// Each extra is read only when present; otherwise the value reset just above stays.
		Intent i = getIntent();
		if (i != null) {
			if (i.hasExtra("isDiagModel")) {
				isDiagModel = i.getBooleanExtra("isDiagModel", false);
			}
			if (i.hasExtra("Lib_path")) {
				libPath = i.getStringExtra("Lib_path");
			}
			if (i.hasExtra("Lib_language")) {
				libLanguage = i.getStringExtra("Lib_language");
			}
			if (i.hasExtra("isFix")) {
				isFix = i.getBooleanExtra("isFix", false);
			}
			if (i.hasExtra("is_connect_fail")) {
				connectFailed = i.getBooleanExtra("is_connect_fail", false);
			}
			if (i.hasExtra("isSytevexConnect")) {
				sytevexMode = i.getBooleanExtra("isSytevexConnect", false);
			}
		}
		// Overrides the isFix extra, so every connector built with isFix receives true.
		isFix = true;
		DiagnoseConstants.DIAGNOSE_LIB_PATH = libPath;
		DiagnoseConstants.DIAGNOSE_LANGUAGE = libLanguage;

		// 获取保存的serialNo
		serialNo = PreferenceHelper.getInstance(this).getString(
				"serialNo");

		// Sytevex mode replaces the general serial with its own stored serial.
		if (sytevexMode) {
			serialNo = PreferenceHelper.getInstance(this).getString(
					"SyteVexSerialNo");
		}
		if (serialNo == null) {
			serialNo = "";
		}
		// Must be set before the scanner is built from it and before any handler message uses it
		// for drawables.
		context = this;
		initViews();
		deviceType = ConnectionManager.getInstance().getDeviceType();
		deviceList = new ArrayList<DeviceInfo2>();

		// 检查设备是否支持蓝牙
		bleSupported = context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE);
		ConnectionManager.getInstance().resetConnectState();
		ConnectionManager.getInstance().clearConnectState();
		// The BLE-capable scanner is used in BLE mode or sytevex mode, and the classic one
		// otherwise.
		if (ConnectionManager.getInstance().isBleMode() || sytevexMode) {
			scanner = new BluetoothScanManager(context, bleSupported);
		} else {
			scanner = new BluetoothScanManager(context);
		}
		// Every scan event goes through handler, so results are processed on the thread that
		// created handler.
		scanner.setCallback(scanCallback);

		findViewById(R.id.btn_cancle).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// When the dialog opens after a failed connection, no scan starts and only the failure
		// panel is shown.
		if (connectFailed) {
			autoConnectDevice = true;
			scanningLayout.setVisibility(View.GONE);
			finishStatusLayout.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.VISIBLE);
			bottomButtonLayout.setVisibility(View.VISIBLE);
			connectFinishIcon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_bluetooth_connect_fail));
			connectStatusText.setText("");
		} else {
			startScan();
		}
		// The wave animation runs in both branches, with a 5000 ms cycle.
		WaveView mWave = (WaveView) findViewById(R.id.wave_view);
		mWave.setDuration(5000);
		mWave.setInterpolator(new WaveInterpolator());
		mWave.start();
	}

	/**
	 * Scan results with rssi 180 become message 180, and any other value becomes message 110; both
	 * carry the rssi in obj. Start and finish become empty messages 170 and 160, which handler has
	 * no case for.
	 */
	public BluetoothListener scanCallback = new BluetoothListener() {

		@Override
		public void onDeviceScanned(BluetoothAdapter adapter, int rssi,
				ArrayList<DeviceInfo2> devices, Object obj) {
			if (rssi != 180) {
				Message msg = handler.obtainMessage(110, Integer.valueOf(rssi));
				handler.sendMessage(msg);
			} else {
				Message msg2 = handler.obtainMessage(180,
						Integer.valueOf(rssi));
				handler.sendMessage(msg2);
			}
		}

		@Override
		public void onError(String message) {
			// A scan error closes the dialog with RESULT_OK. It also sets connected to true, which
			// stops onDestroy from sending the cancel broadcast.
			if (scanner != null) {
				scanner.release();
			}
			autoConnectDevice = false;
			setResult(Activity.RESULT_OK);
			connected = true;
			finish();
		}

		@Override
		public void onFinished() {
			handler.sendEmptyMessage(160);
		}

		@Override
		public void onStarted() {
			handler.sendEmptyMessage(170);
		}
	};

	/**
	 * 更新UI显示，发送开始连接命令，接收检查连接结果
	 */
	@SuppressLint("HandlerLeak")
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// The scanner is released before the retry decision. Only a non-null scanner leads
				// to either a rescan or the failure panel.
				case 1:// 重新扫描
					MLog.d("wxt", "蓝牙重新扫描" + retryCount);
					retryCount++;
					if (scanner != null) {
						scanner.release();
						if (retryCount > 2) {
							retryCount = 0;
							scanningLayout.setVisibility(View.GONE);
							finishStatusLayout.setVisibility(View.VISIBLE);
							closeButton.setVisibility(View.VISIBLE);
							bottomButtonLayout.setVisibility(View.VISIBLE);
							connectFinishIcon
									.setImageDrawable(context.getResources()
											.getDrawable(R.drawable.icon_bluetooth_connect_fail));
							connectStatusText.setText("");
						} else {
							startScan();
						}
					}
					break;
				// deviceList is cleared and refilled from the scanner's full list on each message,
				// so it holds only the latest filter result.
				case 110:
					deviceList.clear();
					ArrayList<DeviceInfo2> scannList = filterDeviceList(
							scanner.getDevices(), serialNo, ((Integer) msg.obj)
									.intValue());
					deviceList.addAll(scannList);
					break;
				// Same rebuild as message 110 plus a statistics event. The rssi passed here is
				// 180, never 100, so this path never auto-selects a device.
				case 180:
					StatisticsUtils.click("key_connect_bluetooth_fail");
					deviceList.clear();
					ArrayList<DeviceInfo2> scannList1 = filterDeviceList(
							scanner.getDevices(), serialNo, ((Integer) msg.obj)
									.intValue());
					deviceList.addAll(scannList1);
					break;

				case MSG_SELECT_DEVICE:
					DeviceInfo2 dto = (DeviceInfo2) msg.obj;
					if (dto != null) {
						connectDevice(dto);
					}
					break;
				// arg1 is 1 when checkConnectedDevice found the device connected and 0 when it did
				// not. arg2 holds the state argument and is not read here.
				case MSG_CONNECT_CHECK:
					final DeviceInfo2 connectdto = (DeviceInfo2) msg.obj;
					if (msg.arg1 <= 0) {
						// 设备未连接时先重置连接
						closeConnection();
					}
					if (connectdto != null) {
						// 先对返回的设备进行处理
						ConnectionManager.getInstance().setDeviceType(deviceType);
						DeviceConnection device2 = SyteVexManager
								.getInstance(context).getDevice();
						BluetoothConnector device = null;
						// In diag mode the connector is named by the stored serialNo with isFix
						// false. Otherwise it is named by the scanned device's Bluetooth name and
						// takes isFix.
						if (isDiagModel) {
							if (device2 == null) {
								device = new BluetoothConnector(context, false, serialNo,
										"49535343-FE7D-4AE5-8FA9-9FAFD205E455");
							}
						} else {
							if (device2 == null) {
								device = new BluetoothConnector(context, isFix,
										connectdto.getDevice().getName(),
										"49535343-FE7D-4AE5-8FA9-9FAFD205E455");
							}
						}
						// An existing BluetoothConnector from SyteVexManager takes priority over
						// the one built above. If the manager holds a device of another type,
						// device stays null and saveDeviceInfo shows the mode error toast.
						if (device2 instanceof BluetoothConnector) {
							device = (BluetoothConnector) device2;
						}
						// The device is assigned even when it is null.
						SyteVexManager.getInstance(context).assignDevice(
								device);
						saveDeviceInfo(device, connectdto);
					}
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the pending rescan timeout so that message 1 cannot fire after the activity is
		// gone.
		handler.removeMessages(1);
		scanner.release();
		if (!connected && !exitClicked) {
			if (isDiagModel == true) {
				Intent intent = new Intent();
				intent.setAction("CancelConnectBuletooth");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				setResult(Activity.RESULT_CANCELED);
			}
		}
	}

	/**
	 * 选择设备的处理(拿到指定的设备执行连接操作)
	 */
	private void connectDevice(DeviceInfo2 deviceInfoDto) {
		// prepareConnect receives the Bluetooth name. A connector is then built and assigned to
		// SyteVexManager before its state is read.
		if (deviceInfoDto != null) {
			ConnectionManager.getInstance().prepareConnect(isFix, context, deviceInfoDto.getDevice().getName());
			String aDeviceName = deviceInfoDto.getDevice().getName();
			BluetoothConnector device = null;
			if (isDiagModel) {
				device = new BluetoothConnector(context, false, aDeviceName,
						"49535343-FE7D-4AE5-8FA9-9FAFD205E455");
			} else {
				device = new BluetoothConnector(context, isFix, aDeviceName,
						"49535343-FE7D-4AE5-8FA9-9FAFD205E455");
			}
			SyteVexManager.getInstance(context).assignDevice(device);
			// At STATE_CONNECTED, a device that is available but not connected is closed and rebuilt.
			// Every other case at that state goes through the background connection check.
			if (device.getState() == DeviceConnection.STATE_CONNECTED) {
				if (DeviceUtils2.isDeviceAvailable(context, aDeviceName)) {
					if (!DeviceUtils2.isDeviceConnected(context, aDeviceName)) {
						closeConnection();
						ConnectionManager.getInstance().setDeviceType(deviceType);
						if (isDiagModel) {
							device = new BluetoothConnector(context, false, aDeviceName,
									"49535343-FE7D-4AE5-8FA9-9FAFD205E455");
						} else {
							device = new BluetoothConnector(context, isFix,
									aDeviceName,
									"49535343-FE7D-4AE5-8FA9-9FAFD205E455");
						}
						SyteVexManager.getInstance(context).assignDevice(
								device);
						saveDeviceInfo(device, deviceInfoDto);
					} else {
						// The check runs on a worker thread and comes back to handler as
						// MSG_CONNECT_CHECK with state 1.
						checkConnectedDevice(1, deviceInfoDto);
					}
				} else {
					checkConnectedDevice(1, deviceInfoDto);
				}
			} else {
				// Any state other than STATE_CONNECTED saves the device info directly with the
				// connector just assigned.
				saveDeviceInfo(device, deviceInfoDto);
			}
		}
	}

	/**
	 * Closes the physical device held by SyteVexManager before a connector is rebuilt or a check
	 * result is handled.
	 */
	private void closeConnection() {
		SyteVexManager.getInstance(context).closePhysicalDevice();
	}

	/**
	 * 拿到所有扫描到的指定的设备
	 * 
	 * @param source
	 *            扫描结果
	 * @param serialNo
	 *            指定的名称
	 * @return 返回新的数据(指定的设备)
	 */
	private ArrayList<DeviceInfo2> filterDeviceList(ArrayList<DeviceInfo2> source,
			String serialNo, int rssi) {
		// This branch keeps every device whose serial equals the stored SyteVexSerialNo,
		// case-sensitively. It then looks for one to select by comparing with the serialNo
		// argument, case-insensitively; in sytevex mode onCreate loaded serialNo from the same
		// key.
		if (sytevexMode) {
			ArrayList<DeviceInfo2> destination = new ArrayList<DeviceInfo2>();
			String tpms = PreferenceHelper.getInstance(this).getString(
					"SyteVexSerialNo",
					"");
			if (source != null && source.size() > 0) {
				for (DeviceInfo2 deviceInfoDto : source) {
					// Exact match against the stored sytevex serial; an empty stored value matches
					// nothing, so the list stays empty.
					if (!TextUtils.isEmpty(tpms)
							&& tpms.equals(deviceInfoDto.getSerialNo())) {
						destination.add(deviceInfoDto);
					}
				}
			}
			// While SyteVexManager.launchDirectly is set, no device is selected, but the filtered
			// list is still returned.
			if (!isConnectionBusy()) {
				// 选择第一个匹配的设备
				for (int i = 0; i < destination.size(); i++) {
					if (serialNo.equalsIgnoreCase(destination.get(i)
							.getSerialNo())) {
						MLog.e("ykw", "getBluetoothListDtoWithSerialNo BluetoothName =  "
								+ destination.get(i).getSerialNo()
								+ " isAutoConnectDevice=" + autoConnectDevice);
						// A selection is posted only when rssi is exactly 100 and the latch is
						// clear. Example: a batch with rssi 100 and one match posts
						// MSG_SELECT_DEVICE and sets the latch; a later batch with the same match
						// only rebuilds the list. Either way, the first match ends the loop.
						if (rssi == 100) {
							if (!autoConnectDevice) {
								MLog.e("ykw", "isAutoConnectDevice state");
								autoConnectDevice = true;
								Message msg = handler.obtainMessage(
										MSG_SELECT_DEVICE, destination.get(i));
								handler.sendMessage(msg);
								break;
							}
						}
						break;
					}
				}
				return destination;
			} else {
				return destination;
			}
		} else {
			// The loop stops at the first case-insensitive serial match, so destination holds zero
			// or one device.
			if (!isConnectionBusy()) {
				// 选择第一个匹配的设备
				ArrayList<DeviceInfo2> destination = new ArrayList<DeviceInfo2>();
				for (int i = 0; i < source.size(); i++) {
					if (serialNo.equalsIgnoreCase(source.get(i).getSerialNo())) {
						destination.add(source.get(i));
						if (MLog.isDebug) {
							MLog.d("BluetoothSytevexActivity",
									"getBluetoothListDtoWithSerialNo BluetoothName =  "
											+ source.get(i).getSerialNo()
											+ " isAutoConnectDevice="
											+ autoConnectDevice);
						}
						if (rssi == 100) {
							if (!autoConnectDevice) {
								MLog.d("BluetoothSytevexActivity",
										"isAutoConnectDevice state");
								autoConnectDevice = true;
								Message msg = handler.obtainMessage(
										MSG_SELECT_DEVICE, source.get(i));
								handler.sendMessage(msg);
								break;
							}
						}
						break;
					}
				}
				return destination;
			} else {
				// While a connection is busy the raw scan list is returned unfiltered in this
				// branch, whereas the sytevex branch still filters.
				return source;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Exit releases the scanner, marks exitClicked and, in sytevex mode, sends a separate
		// sytevex cancel broadcast before closing.
		if (v.getId() == R.id.btn_exit) {
			scanner.release();
			exitClicked = true;
			if (isDiagModel == true) {
				Intent intent = new Intent();
				intent.setAction("CancelConnectBuletooth");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				setResult(Activity.RESULT_CANCELED);
			}
			if (sytevexMode == true) {
				Intent intent = new Intent();
				intent.setAction("CancelSytevexBuletooth");
				sendBroadcast(intent);
			}
			finish();
		}
	}

	/**
	 * 设置窗口大小和位置
	 */
	private void configureWindow() {
		// The height resource is used as a percentage of the display height, with integer
		// division. Example: a 1920 px display and a value of 50 give a 960 px high window at full
		// width, anchored at the bottom.
		int screenWidth = getResources().getInteger(
				com.evratix.common.R.integer.bluetoothlist_width_size);
		int screenHeight = getResources().getInteger(
				com.evratix.common.R.integer.bluetoothlist_height_size);
		Window window = getWindow();
		// The window's attribute object is changed in place to set the dim amount and the bottom
		// gravity.
		WindowManager.LayoutParams params = window.getAttributes();
		params.flags = 0x00000002;
		params.dimAmount = 0.4f; // 背景灰色的透明度

		params.gravity = Gravity.BOTTOM;
		WindowManager wm = window.getWindowManager();
		int windowWidth = wm.getDefaultDisplay().getWidth();
		int windowHeight = wm.getDefaultDisplay().getHeight();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowHeight * screenHeight / 100);
	}

	/**
	 * Recomputes the window height after a configuration change, since the display height may
	 * differ.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.context = this;
		configureWindow();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Caches the views that the panel switches toggle. The close icon only finishes the
		// dialog, and the rescan button calls startScan again.
		connectStatusText = (TextView) findViewById(R.id.tv_connect_status);
		finishStatusLayout = (LinearLayout) findViewById(R.id.rl_connect_finish_status);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		scanningLayout = (LinearLayout) findViewById(R.id.rl_scan_connectting);
		bottomButtonLayout = (LinearLayout) findViewById(R.id.linearlayout_bottom_btn);
		connectFinishIcon = (ImageView) findViewById(R.id.iv_connect_finish_status);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_rescan).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						startScan();
					}
				});

	}

	/**
	 * 开始搜索蓝牙、
	 */
	private void startScan() {
		// Shows the scanning panel, starts a scan and posts message 1 after 15 seconds. That
		// timeout drives the retry count in handler.
		if (scanner != null) {
			scanningLayout.setVisibility(View.VISIBLE);
			finishStatusLayout.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
			bottomButtonLayout.setVisibility(View.GONE);
			connectStatusText.setText("");
			scanner.beginScan();
			handler.sendEmptyMessageDelayed(1, 15 * 1000);
		}
	}

	/**
	 * Reads the static launchDirectly flag of SyteVexManager; while it is true, filterDeviceList
	 * selects nothing.
	 */
	private boolean isConnectionBusy() {
		return SyteVexManager.launchDirectly;
	}

	/**
	 * Runs the connection check off the main thread and hands the result to handler: arg1 is 1
	 * when connected and 0 when not, arg2 is the given state and obj is the device.
	 */
	public void checkConnectedDevice(final int state, final DeviceInfo2 deviceInfo) {

		new Thread() {
			@Override
			public void run() {
				MLog.d("BluetoothSytevexActivity", "device Connected Check");
				// 先检测是否设备已经连接
				if (NetworkUtils3.checkDeviceConnected(
						SyteVexManager.getInstance(context).getDevice(),
						deviceInfo.getDevice().getName(), StoragePaths.getDefaultPath())) {
					Message msg = handler.obtainMessage(MSG_CONNECT_CHECK, 1,
							state, deviceInfo);
					handler.sendMessage(msg);
				} else {
					Message msg = handler.obtainMessage(MSG_CONNECT_CHECK, 0,
							state, deviceInfo);
					handler.sendMessage(msg);
				}
			};
		}.start();
	}

	/**
	 * 添加设备信息
	 */
	public void saveDeviceInfo(BluetoothConnector device, final DeviceInfo2 dto) {
		// In diag mode the connector gets a matcher that needs count to exceed offset + 11 and
		// then compares five fixed bytes at offsets 7 to 11. Example: with offset 0 and count 12
		// it checks buffer[7] to buffer[11]; with count 11 it returns false.
		if (isDiagModel && device != null) {
			device.setAssitsPhysicsMatcher(new ByteMatcher() {

				@Override
				public boolean matches(byte[] buffer, int offset, int count) {
					return (offset + 11) < count
							&& (buffer[offset + 7] == 0x27)
							&& (buffer[offset + 8] == 0x01)
							&& (buffer[offset + 9] == 0x61)
							&& (buffer[offset + 10] == 0x2A)
							&& (buffer[offset + 11] == 0x03);
				}
			});
		}
		// The device type is set again even when device is null.
		ConnectionManager.getInstance().setDeviceType(deviceType);

		if (device != null) {
			device.setBluetoothDevice(dto.getDevice());
			// The serial, not the Bluetooth name, is what gets stored under the name key.
			String deviceName = dto.getSerialNo();
			String deviceAddr = dto.getAddress();
			PreferenceHelper aPreferences = PreferenceHelper
					.getInstance(context);
			// 胎压枪和通用的蓝牙地址分开保存
			if (sytevexMode) {
				aPreferences.putString(
						"bluetooth_address_sytevex",
						deviceAddr);
				aPreferences.putString(
						"bluetooth_name_sytevex",
						deviceName);
			} else {
				aPreferences.putString(
						"bluetooth_address",
						deviceAddr);
				aPreferences.putString(
						"bluetooth_name",
						deviceName);
			}
		} else {
			// 当前不是蓝牙连接模式 需关闭当前设备
			MLog.d("BluetoothSytevexActivity", "当前不是蓝牙连接模式 需关闭当前设备");
			ToastUtils2.show(context, "Communication mode error!");
		}

	}

}
