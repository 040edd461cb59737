/*
 * Lets a Flutter app open the Facebook share dialog on Android. One method channel carries two
 * share requests. Each request builds link content from string arguments and shows a ShareDialog
 * on the stored activity. The dialog's callbacks answer the pending method call. The single
 * CallbackManager ties them together: callbacks are registered on it, and onActivityResult feeds
 * it the dialog's result, which is what makes those callbacks fire.
 */
package com.fenbemex.flutter.flutter_social_share_plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/** FlutterSocialSharePlugin */
public class FlutterSocialSharePlugin implements MethodChannel.MethodCallHandler,  PluginRegistry.ActivityResultListener {

    private static final String METHOD_CHANNEL_NAME = "SocialShareMethod";
  
    /**
     * Method names the Dart side sends, used as case labels in onMethodCall.
     */
    public static final String methodShareTextLinkToFBFeed = "sharetextlinktofbfeed";
    public static final String methodShareImageToFBFeed = "shareimagetofbfeed";

    /**
     * One manager per plugin instance, shared by every dialog this instance opens;
     * onActivityResult forwards results only to this manager.
     */
    private CallbackManager mCallbackManager;
    private String TAG = "flutter-social-share-plugin";
    /**
     * Set by registerWith and used as the host for every ShareDialog; the latest registration
     * wins.
     */
    public static Activity CALLER_ACTIVITY;

  private FlutterSocialSharePlugin() {
    // Created once here so the manager given to registerCallback is the same one onActivityResult
    // later feeds.
    mCallbackManager =  CallbackManager.Factory.create();
  }

  /**
   * A missing argument becomes the empty string, which shareTextToFBFeed treats as "no link".
   */
  private String get_default_param(MethodCall call, String key){
    return call.hasArgument(key) ? call.argument(key).toString() : "";
  }

  /**
   * Does not reply directly when the dialog is shown; the reply comes from the registered callback
   * once the dialog finishes.
   */
  private void shareTextToFBFeed(String contentTitle, String contentDesc, String contentLink, MethodChannel.Result result)
  {
      ShareLinkContent content;
      // An empty link, including a missing msgLink argument, builds content with only title and
      // description, no content URL.
      if(!contentLink.isEmpty())
      {
          Log.e(TAG, "set title: " + contentTitle + ", desc : " + contentDesc + ", link: " + contentLink);
            content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(contentLink))
                .setContentTitle(contentTitle)
                .setContentDescription(contentDesc)
                .build();
        }
        else{
            Log.e(TAG, "set without link title: " + contentTitle + ", desc : " + contentDesc + ", link: " + contentLink);
            content = new ShareLinkContent.Builder()
                .setContentTitle(contentTitle)
                .setContentDescription(contentDesc)
                .build();
        }
        ShareDialog shareDialog = new ShareDialog(FlutterSocialSharePlugin.CALLER_ACTIVITY);

         // Each callback gives the one reply for this call: onSuccess replies "success", onCancel
         // also replies with a success value "cancel", and onError replies with code "error" and
         // details -1.
         shareDialog.registerCallback(
                    mCallbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result sharerResult) {

                            Log.i(TAG,"onSuccess");
                            result.success("success");
                        }
                        @Override
                        public void onCancel() {
                            Log.i(TAG,"onCancel");
                            result.success("cancel");
                        }

                        @Override
                        public void onError(FacebookException e) {
                          Log.e(TAG, "exception: " + e.toString());
                          result.error("error", e.toString(),-1);
                        }
                    });
      final boolean bCanShareDialogShow =  ShareDialog.canShow(ShareLinkContent.class);
      Log.e(TAG, "shareTextToFBFeed Can show?= " + String.valueOf(bCanShareDialogShow));

      // When the dialog cannot show link content the call fails with an error reply, the dialog is
      // never shown, and the callbacks never run.
      if (ShareDialog.canShow(ShareLinkContent.class)) {
          shareDialog.show(content);
      } else {
          result.error("error", "share dialog cannot show link content", -1);
      }
  }

  /**
   * Unlike the text variant, this always sets both the content URL and the image URL, parsing
   * whatever strings arrive, including "" for missing arguments.
   */
  private void shareImageToFacebookFeed(final String contentTitle, final String contentImageLink, String contentDesc, String contentLink, MethodChannel.Result result)
  {
      Log.e(TAG, "set link title "+contentTitle + "  image: " + contentImageLink + ", desc : " + contentDesc + ", link: " + contentLink);
      
        ShareLinkContent content  = new  ShareLinkContent.Builder()
                .setContentTitle(contentTitle)
                .setContentDescription(contentDesc)
                .setContentUrl(Uri.parse(contentLink))
                .setImageUrl(Uri.parse(contentImageLink))
                .build();

        ShareDialog shareDialog  = new ShareDialog(FlutterSocialSharePlugin.CALLER_ACTIVITY);
        Log.i(TAG,"NOW Init Dialog");
        
        Log.e(TAG, "NOW Init Dialog");
         // Registered before show so the callback is in place when the dialog's result comes back
         // through onActivityResult.
         shareDialog.registerCallback(
                    mCallbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result sharerResult) {
                            Log.i(TAG,"onSuccess");
                            result.success("success");
                        }
                        @Override
                        public void onCancel() {
                            Log.i(TAG,"onCancel");
                            result.success("cancel");
                        }

                        @Override
                        public void onError(FacebookException e) {
                          Log.e(TAG, "exception: " + e.toString());
                          result.error("error", e.toString(),-1);
                        }
                    });
      final boolean bCanShareDialogShow =  ShareDialog.canShow(ShareLinkContent.class);
      Log.e(TAG, "shareImagetoFacebookFeed Can show?= " + String.valueOf(bCanShareDialogShow));
      // Same show-or-error branch as the text variant; the reply comes from the callback or from
      // the error below, never from both.
      if (ShareDialog.canShow(ShareLinkContent.class)) {
           Log.e(TAG, "Start Called");
          shareDialog.show(content);
      } else {
          result.error("error", "share dialog cannot show link content", -1);
      }

      // Logged on both branches, right after show returns and before the user finishes with the
      // dialog.
      Log.e(TAG, "Success Called");

  }


  
  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
      // Stored before the instance exists, since every share builds its dialog from this activity.
      FlutterSocialSharePlugin.CALLER_ACTIVITY = registrar.activity();

      final FlutterSocialSharePlugin plugin = new FlutterSocialSharePlugin();
      final MethodChannel channel = new MethodChannel(registrar.messenger(), METHOD_CHANNEL_NAME);
      channel.setMethodCallHandler(plugin);
      // Without this registration the manager would never receive the dialog's result, so none of
      // the callbacks would fire.
      registrar.addActivityResultListener(plugin);
  }

  

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    //set linkto share
    String msgTitle = get_default_param(call, "msgTitle");
    // All four arguments are read before dispatch, even the ones a method does not use; the text
    // share ignores imageUrl.
    String imageUrl = get_default_param(call, "imageUrl");
    String msgDesc = get_default_param(call, "msgDesc");
    String msgLink = get_default_param(call, "msgLink");

    switch(call.method){
      case methodShareTextLinkToFBFeed :
              shareTextToFBFeed(msgTitle,msgDesc,msgLink,result);
              break;
        case methodShareImageToFBFeed:
              shareImageToFacebookFeed(msgTitle,imageUrl,msgDesc,msgLink,result);
              break;
        default :
           // Unknown method names are answered as not implemented.
           result.notImplemented();
    }

  }
 

    @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.e(TAG, "Activity Result is called");
    // Every result is forwarded whatever its request code; the manager decides whether it belongs
    // to a registered dialog.
    this.mCallbackManager.onActivityResult(requestCode, resultCode, data);
    Log.e(TAG, "Activity Result will return fasle");
    // Returning false leaves the result unclaimed, so other listeners still receive it.
    return false;
  }
  
}
