/*
 * Bridges a Flutter app to the LINE SDK on Android: Dart calls arrive on a method channel, and
 * login outcomes go back as JSON strings on a separate event channel. registerWith stores the host
 * activity and context in static fields, wires one shared instance to both channels, and registers
 * it for activity results. A login call only launches the LINE login screen and replies at once.
 * The real outcome comes later through onActivityResult, which turns the SDK result into an event.
 * Events reach Dart only after onListen has stored the sink.
 */
package com.fenbemex.flutter.flutter_line_login_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** FlutterLineLoginPlugin */
public class FlutterLineLoginPlugin implements MethodChannel.MethodCallHandler ,  EventChannel.StreamHandler, PluginRegistry.ActivityResultListener {

  /**
   * Channel names must match the names the Dart side opens; the event channel carries login
   * outcomes, the method channel carries requests.
   */
  private static final String CALLBACK_CHANNEL_NAME = "LineLoginEvent";
  private static final String METHOD_CHANNEL_NAME = "LineLoginMethod";

  /**
   * Method names the Dart side sends; they are compile-time constants so onMethodCall can use them
   * as case labels.
   */
  public static final String LineLogin = "loginapp";
  public static final String isLineInstalled = "isLineInstalled";

  /**
   * Null until onListen runs; sendEvent writes every event through it.
   */
  private EventChannel.EventSink eventSink;
  private String TAG = "zzy-linelogin";

  /**
   * Static and set on each registerWith, so the most recent registration's activity and context
   * are what login and the install check use.
   */
  public static Activity CALLER_ACTIVITY;
  public static Context CALLER_CONTEXT;

  /**
   * Passed to startActivityForResult, and onActivityResult claims only results carrying this code.
   */
  public static final int LINE_REQUEST_CODE = 20190507;
  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    // Stored before the channels are wired so no handler can run against unset fields.
    FlutterLineLoginPlugin.CALLER_ACTIVITY = registrar.activity();
    FlutterLineLoginPlugin.CALLER_CONTEXT = registrar.activeContext();
    
    final FlutterLineLoginPlugin plugin = new FlutterLineLoginPlugin();
    final MethodChannel channel = new MethodChannel(registrar.messenger(), METHOD_CHANNEL_NAME);
    channel.setMethodCallHandler(plugin);
    
    final EventChannel callbackChannel = new EventChannel(registrar.messenger(), CALLBACK_CHANNEL_NAME);
    callbackChannel.setStreamHandler(plugin);
    
    // Without this listener the LINE login screen's result would never reach onActivityResult and
    // no login event would be sent.
    registrar.addActivityResultListener(plugin);
  }

  
  /**
   * Private, so instances come only from registerWith.
   */
  private FlutterLineLoginPlugin() {
  }
  

  /**
   * A missing argument becomes the empty string, so a login call without channel_id still reaches
   * the SDK with "".
   */
  private String get_default_param(MethodCall call, String key){
    return call.hasArgument(key) ? call.argument(key).toString() : "";
  }
  /**
   * getApplicationInfo throws when the package is unknown; any exception here is reported to Dart
   * as false.
   */
  public boolean checkApkExist(){
    try{
      FlutterLineLoginPlugin.CALLER_CONTEXT.getPackageManager()
      .getApplicationInfo("jp.naver.line.android", android.content.pm.PackageManager.GET_UNINSTALLED_PACKAGES);

      return true;
    }  catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
  
  /**
   * Replies "linelogin" as soon as the login screen is started; whether the user actually logged
   * in is reported later through the event channel.
   */
  private void LineLogin(String channelId, MethodChannel.Result result){

    try{
            Intent loginIntent = LineLoginApi.getLoginIntent(FlutterLineLoginPlugin.CALLER_ACTIVITY, channelId);
            FlutterLineLoginPlugin.CALLER_ACTIVITY.startActivityForResult(loginIntent, LINE_REQUEST_CODE);
            Log.e(TAG,  "start activity now " );
            result.success("linelogin");
    }catch(Exception e){
          Log.e(TAG,  e.toString() );
          // A launch failure is a method-call error with code "linelogin" and the exception text
          // as message.
          result.error("linelogin", e.toString(), 1);
    }
  }


  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    switch (call.method){
      case  LineLogin:
            LineLogin(get_default_param(call,"channel_id") ,result);
            break;
      case  isLineInstalled:
            result.success(checkApkExist());
            break;
      default:
            // Any other method name is answered as not implemented.
            result.notImplemented();
    } 

  }
  /**
   * The LinkedHashMap keeps "action" before "data" in the JSON, e.g.
   * {"action":"login_cancel","data":"..."}.
   */
  private void sendEvent(String action, Object data) {
      final Map<String, Object> event = new LinkedHashMap<>();
      event.put("action", action);
      event.put("data", data);

      try{
        eventSink.success(new JSONObject(event).toString());
      }catch(Exception e){
        // Failures while sending, including a null sink before onListen, are only logged; the
        // event is dropped.
        Log.e(TAG, e.getMessage() != null ? e.getMessage() : "unknow error");
      }
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink eventSink) {
    this.eventSink = eventSink;
  }
  @Override
  public void onCancel(Object arguments) {
      Log.e(TAG, "onCancel"+"  meet success");
      // Forwards the cancel to Dart through the same sink as an event with action "cancel".
      sendEvent("cancel",arguments);
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.e(TAG, "Activity Result is called");
    // Only this plugin's request code is handled; other codes fall through to false so other
    // listeners can take them.
    if (requestCode == LINE_REQUEST_CODE) {
        LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(data);

        switch (loginResult.getResponseCode()) {
            case SUCCESS:
              Log.e(TAG, "onActivity Result"+" meet success");
              try{
                // The token string alone is sent as data; if any step of the credential chain
                // throws, a login_error event carries the exception message instead.
                sendEvent("login_success", loginResult.getLineCredential().getAccessToken().getAccessToken());
              }catch(Exception e){
                Log.e(TAG, "Get Token ERROR: " + " " + (e.getMessage() != null ? e.getMessage() : "unknow error"));
                sendEvent("login_error", e.getMessage());
              }
              break;
            case CANCEL:
              Log.e(TAG, "onActivity Result"+" meet cancel");
              sendEvent("login_cancel", "用户取消");
              break;
            case AUTHENTICATION_AGENT_ERROR:
            case SERVER_ERROR:
            case NETWORK_ERROR:
            case INTERNAL_ERROR:
              // The four error codes send the enum name as data, e.g.
              // {"action":"login_error","data":"NETWORK_ERROR"}; any other response code sends
              // nothing.
              sendEvent("login_error", loginResult.getResponseCode().name());
              break;
        }
        
        // True marks the result as consumed, even when no event was sent.
        return true;
    }
    Log.e(TAG, "Activity Result will return fasle");
    return false;
  }
 
}
