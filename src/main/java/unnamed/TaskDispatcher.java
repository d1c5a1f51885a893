/*
 * Runs one of many unrelated small jobs, chosen by the byte `kind` and applied to the stored
 * `target`, which each branch casts to the type it expects. Some branches build objects:
 * preference wrappers, list adapters, a changelog dialog, database helpers, a memory cache or a
 * list of class-path entries. Others cause side effects, such as restarting an activity, starting
 * an app request or running a nested task, and one branch decodes a bitmap in two passes. A kind
 * outside 0–28 treats `target` as a `Callable`. Any throwable from any branch leaves `execute()`
 * unchanged through `sneakyThrow`, checked ones included.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.work.impl.WorkDatabase;

import bludocs.iconpack.poppin.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dev.jahir.frames.ui.activities.AboutActivity;
import dev.jahir.frames.ui.activities.MuzeiSettingsActivity;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Pairs a selector with its argument, so one class can stand for many distinct tasks; a kind
 * paired with a target of the wrong type fails only at `execute()`, with a ClassCastException.
 */
public final class TaskDispatcher implements Task {

    /**
     * Selects the switch branch; values 0 to 28 have their own case, and every other value falls
     * through to the `Callable` default.
     */
    public final byte                              kind;
    /**
     * The argument of the selected job; its runtime type must match what the case for `kind` casts
     * it to.
     */
    public final Object                            target;

    /**
     * Stores the pair without checking it, so a mismatch surfaces only when `execute()` runs.
     */
    public TaskDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object execute() {
        // The single try around the whole switch sends every throwable to `sneakyThrow`, including
        // checked exceptions such as those stashed by the stream in case 8 or thrown by
        // `getResources` and `toURI` in case 28.
        try {
            switch (kind) {
                case 0: {
                    AboutActivity aboutActivity = (AboutActivity) target;
                    // Cases 0 and 21 both wrap an activity in `ActivityPreferences`, differing
                    // only in the activity type they accept.
                    return new ActivityPreferences(aboutActivity);
                }
                case 1: {
                    LauncherClickHandler launcherClickHandler = (LauncherClickHandler) target;
                    // May be null when the handler has no context; the value is passed on
                    // unchanged to `LauncherBinder`.
                    Context context = launcherClickHandler.getContextOrNull();
                    // Binds the handler's two-argument `onLauncherClicked` (a launcher and a
                    // boolean) as a callable reference, so the binder reports clicks back to the
                    // handler.
                    FunctionRef onLauncherClicked = new FunctionRef(2, launcherClickHandler, LauncherClickHandler.class, "onLauncherClicked", "onLauncherClicked(Ldev/jahir/blueprint/data/models/Launcher;Z)V", 0, (byte) 0);
                    return new LauncherBinder(context, onLauncherClicked);
                }
                case 2: {
                    ChangelogHost changelogHost = (ChangelogHost) target;
                    // Both labels are resolved outside the inner try, so a failure here propagates
                    // instead of being swallowed.
                    String changelog = ContextUtils.getString(changelogHost, R.string.changelog);
                    String okAction = ContextUtils.getString(changelogHost, android.R.string.ok);
                    AlertDialog alertDialog = null;
                    // Any exception while parsing or building the dialog is swallowed, and the
                    // case then returns null, so callers must handle a null dialog.
                    try {
                        ArrayList changelogList = new ArrayList();
                        // The callback fills `changelogList` during the parse; the adapter is
                        // filled only after parsing completes, so it sees every parsed item at
                        // once.
                        ContextUtils.parseXml(changelogHost, R.xml.changelog, new ChangelogCallback(changelogList, (byte) 0));

                        ArrayAdapter adapter = new ChangelogAdapter(changelogHost, R.layout.item_changelog_title);
                        adapter.addAll(changelogList);

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(changelogHost);
                        // Title, adapter and item listener are written straight into the builder's
                        // params instead of through builder setters; the positive button is added
                        // through the builder afterwards.
                        AlertParams params = builder.params;

                        params.title = changelog;
                        ResultKeeper listener = new ResultKeeper((byte) 9);
                        DialogButtonListener advancedListener = new DialogButtonListener(listener, (byte) 0);
                        params.adapter = adapter;
                        params.onClickListener = advancedListener;
                        QueryTask onClickListener = new QueryTask((byte) 1);
                        builder.setPositiveButton(okAction, new DialogButtonListener(onClickListener, (byte) 3));
                        alertDialog = builder.create();
                    } catch (Exception ignored) {
                    }
                    // Null when the inner try failed before `create()` returned.
                    return alertDialog;
                }
                case 3: {
                    FragmentHolder fragmentHolder = (FragmentHolder) target;
                    // Posts the fragment work to a handler, so it runs later rather than inside
                    // `execute()`; the case returns immediately.
                    new UiHandler().post(new FragmentRunnable(fragmentHolder, (byte) 0));
                    return Unit.INSTANCE;
                }
                case 4:
                    ((LicenseActivity) target).verifyLicense(false);
                    return Unit.INSTANCE;
                case 5:
                    ((ListAction) target).invoke(null);
                    return Unit.INSTANCE;
                case 6: {
                    // Restarts this activity with a fresh intent for the same class, carrying over
                    // the current extras.
                    Activity activity = (RestartActivity) target;
                    Intent intent = new Intent(activity, activity.getClass());
                    Intent intent2 = activity.getIntent();
                    // Either the intent or its extras may be null; in that case the new intent
                    // simply starts with no extras.
                    if (intent2 != null) {
                        Bundle extras = intent2.getExtras();
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                    }
                    // ORs the flag into the existing flags instead of replacing them.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // The fade is set once after `startActivity` and again after `finish`,
                    // covering both the opening and the closing transition.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    activity.finish();
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return Unit.INSTANCE;
                }
                case 7: {
                    WorkRequestHolder workRequestHolder = (WorkRequestHolder) target;
                    return WorkRequestBuilders.build(workRequestHolder);
                }
                case 8: {
                    // Decodes an image in two passes over the same source: a bounds-only pass that
                    // yields size, MIME type and config, then the real decode. Read errors are
                    // captured by `ExceptionStream` and rethrown after each stage, so a failed
                    // read surfaces as that exception instead of as a null or partial bitmap.
                    BitmapTask bitmapTask = (BitmapTask) target;

                    // Initialize the source, decoder, and options.
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // Decode the stream boundaries.
                    DecodeOptions decodeOptions = bitmapTask.options;
                    Context context3 = decodeOptions.context;
                    BufferedSource bufferedSource = ((SourceProvider) bitmapTask.source).source();
                    // Chain of wrappers: the buffered source is wrapped by the exception-capturing
                    // stream, which is wrapped again as `source`. The bounds pass and the EXIF
                    // read each use their own `BufferedStream` over `source`, while the final
                    // decode reads `source` directly.
                    ExceptionStream exceptionStream = new ExceptionStream(bufferedSource);
                    InputStreamWrapper source = new InputStreamWrapper(exceptionStream);

                    // With this flag set, `BitmapFactory` fills `outWidth`, `outHeight`,
                    // `outMimeType` and `outConfig` without allocating pixels, and returns null.
                    options.inJustDecodeBounds = true;
                    BufferedStream bufferedStream = new BufferedStream(source);
                    InputStreamWrapper mark = new InputStreamWrapper(bufferedStream);
                    BitmapFactory.decodeStream(new SourceStream(mark), null, options);
                    Exception exception = exceptionStream.exception;
                    if (exception != null) {
                        throw exception;
                    }
                    // Must be cleared before the second decode, or that decode would also return
                    // no bitmap.
                    options.inJustDecodeBounds = false;

                    // Read the orientation and apply any required transformations to the resulting bitmap.
                    Paint paint = Paints.DEFAULT;
                    String mimeType = options.outMimeType;
                    ((ExifOwner) bitmapTask.exifOwner).getClass();
                    // Orientation metadata is read only for these four MIME types; every other
                    // type, including an unknown (null) one, gets `Orientation.DEFAULT`.
                    boolean hasExifMimeType = mimeType != null
                            && (mimeType.equals("image/jpeg") || mimeType.equals("image/webp") || mimeType.equals("image/heic") || mimeType.equals("image/heif"));
                    Orientation orientation;
                    if (hasExifMimeType) {
                        BufferedStream peek = new BufferedStream(source);
                        InputStreamWrapper peekSource = new InputStreamWrapper(peek);
                        SourceStream peekStream = new SourceStream(peekSource);
                        ExifStream exifStream = new ExifStream(peekStream);
                        ExifReader exifReader = new ExifReader(exifStream);
                        int exifOrientation = exifReader.readOrientation();
                        // EXIF values 2, 4, 5 and 7 mean mirrored. The switch below maps 3 and 4
                        // to 180 degrees, 5 and 8 to 270 and 6 and 7 to 90, and anything else to
                        // 0. For example, 7 gives a flip plus 90 degrees, and 2 gives a flip with
                        // no rotation.
                        boolean flipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5;
                        int degrees;
                        switch (exifReader.readOrientation()) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        orientation = new Orientation(degrees, flipped);
                    } else {
                        orientation = Orientation.DEFAULT;
                    }
                    int orientationDegrees = orientation.degrees;
                    boolean flipHorizontally = orientation.flipped;
                    // Rethrows any error captured while reading the EXIF data, before decoding
                    // continues.
                    Exception exception1 = exceptionStream.exception;
                    if (exception1 != null) {
                        throw exception1;
                    }

                    // Decode the bitmap.
                    options.inMutable = false;
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Color spaces on decode options exist only from API 26, and one is
                        // applied only when the option is set.
                        if (CommonExtensions.getOption(decodeOptions, Keys.COLOR_SPACE) != null)
                            OptionsCompat.setColorSpace(options, (ColorSpace) CommonExtensions.getOption(decodeOptions, Keys.COLOR_SPACE));
                    }
                    options.inPremultiplied = (Boolean) CommonExtensions.getOption(decodeOptions, Keys.PREMULTIPLIED);
                    Bitmap.Config config = (Bitmap.Config) CommonExtensions.getOption(decodeOptions, Keys.CONFIG);
                    // Rotation or flipping means redrawing through a software `Canvas` below, so a
                    // null config, or one `Utils.isHardwareConfig` accepts, is replaced by
                    // ARGB_8888.
                    if ((flipHorizontally || orientationDegrees > 0) && (config == null || Utils.isHardwareConfig(config)))
                        config = Bitmap.Config.ARGB_8888;
                    // Drops to RGB_565 only when the option allows it, the config is plain
                    // ARGB_8888 and the source is JPEG.
                    if ((Boolean) CommonExtensions.getOption(decodeOptions, Keys.ALLOW_RGB565) && config == Bitmap.Config.ARGB_8888 && Objects.equals(options.outMimeType, "image/jpeg"))
                        config = Bitmap.Config.RGB_565;
                    // Keeps half-float precision when the bounds pass reported an RGBA_F16 source,
                    // unless a HARDWARE config was requested.
                    if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE)
                        config = Bitmap.Config.RGBA_F16;
                    options.inPreferredConfig = config;
                    // Calculate the sample size and the scale.
                    if (options.outWidth <= 0 || options.outHeight <= 0) {
                        // BitmapFactory cannot adjust dimensions with an unknown original size.
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    } else {
                        // Rotate the original image size if required.
                        int originalWidth = options.outWidth;
                        int originalHeight = options.outHeight;
                        // For 90 or 270 degrees the sides are swapped, so targets are compared
                        // against the upright image: a 4000×3000 photo rotated 90 becomes
                        // 3000×4000.
                        int widthPx = orientationDegrees == 90 || orientationDegrees == 270 ? originalHeight : originalWidth;
                        int heightPx = orientationDegrees == 90 || orientationDegrees == 270 ? originalWidth : originalHeight;

                        // Fit the dimensions to the bounds and the scale.
                        ScaleMode scaleMode = decodeOptions.scale;
                        OptionKey dimensionsKey = Keys.DIMENSIONS;
                        // The result packs two ints into one long, with width in the high 32 bits
                        // and height in the low 32 bits, which the next two lines unpack.
                        long size = Sizes.computeSize(widthPx, heightPx, decodeOptions.size, scaleMode, (Dimensions) CommonExtensions.getOption(decodeOptions, dimensionsKey));
                        int outWidthPx = (int) (size >> 32);
                        int outHeightPx = (int) (size & 0xFFFFFFFFL);

                        // Calculate the ideal sample size to read the bitmap.
                        int widthScale = Integer.highestOneBit(widthPx / outWidthPx);
                        int heightScale = Integer.highestOneBit(heightPx / outHeightPx);
                        int sampleSize;
                        // Ordinal 0 takes the smaller ratio and ordinal 1 the larger, both floored
                        // at 1; with a width scale of 4 and a height scale of 2 that gives 2 or 4.
                        // Any other ordinal logs and returns null.
                        switch (scaleMode.ordinal()) {
                            case 0: sampleSize = Math.max(1, Math.min(widthScale, heightScale)); break;
                            case 1: sampleSize = Math.max(1, Math.max(widthScale, heightScale)); break;
                            default:
                                Logger.unsupported();
                                return null;
                        }
                        options.inSampleSize = sampleSize;

                        // Calculate the ideal scale to get the requested bitmap size.
                        double sampledWidth = widthPx / (double) sampleSize;
                        double sampledHeight = heightPx / (double) sampleSize;
                        Dimensions maxDimensions = (Dimensions) CommonExtensions.getOption(decodeOptions, dimensionsKey);
                        double widthRatio = outWidthPx / sampledWidth;
                        double heightRatio = outHeightPx / sampledHeight;
                        double scale;
                        switch (scaleMode.ordinal()) {
                            case 0: scale = Math.max(widthRatio, heightRatio); break;
                            case 1: scale = Math.min(widthRatio, heightRatio); break;
                            default:
                                Logger.unsupported();
                                return null;
                        }
                        // Never exceed a fixed pixel limit on either side.
                        SizeDimension maxWidth = maxDimensions.width;
                        if (maxWidth instanceof PixelSize) {
                            double limit = ((PixelSize) maxWidth).px / sampledWidth;
                            if (scale > limit) scale = limit;
                        }
                        SizeDimension maxHeight = maxDimensions.height;
                        if (maxHeight instanceof PixelSize) {
                            double limit = ((PixelSize) maxHeight).px / sampledHeight;
                            if (scale > limit) scale = limit;
                        }
                        // Inexact precision never upscales; the scale is clamped to 1 here.
                        if (decodeOptions.precision == DecodePrecision.INEXACT && scale > 1.0) scale = 1.0;
                        // `inScaled` is set only when the scale differs from 1; otherwise the
                        // density fields are left untouched.
                        options.inScaled = scale != 1.0;
                        if (options.inScaled) {
                            // `BitmapFactory` scales by `inTargetDensity / inDensity`. Pinning one
                            // side at `Integer.MAX_VALUE` keeps the ratio precise: a scale of 0.5
                            // sets the target density near half of MAX_VALUE, and a scale of 2
                            // sets the source density near half of MAX_VALUE.
                            if (scale > 1) {
                                // Upscale the bitmap.
                                options.inDensity = Sizes.toInt(Integer.MAX_VALUE / scale);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                // Downscale the bitmap.
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = Sizes.toInt((double) Integer.MAX_VALUE * scale);
                            }
                        }
                    }

                    Bitmap bitmap;
                    try {
                        // The full decode reads `source` directly. If it throws, `closeFinally`
                        // closes the source with that throwable in hand, and the original is then
                        // rethrown.
                        bitmap = BitmapFactory.decodeStream(new SourceStream(source), null, options);
                    } catch (Throwable bitmapThrowable) {
                        CommonExtensions.closeFinally(source, bitmapThrowable);
                        throw bitmapThrowable;
                    }

                    // The source is closed before the last stashed-exception check, so an error
                    // from the final read or from closing is also caught.
                    source.close();
                    Exception stashed = exceptionStream.exception;
                    if (stashed != null) {
                        throw stashed;
                    }
                    if (bitmap != null) {
                        // Setting the bitmap to the display density lets the `BitmapDrawable`
                        // built below report intrinsic sizes equal to its pixel sizes instead of
                        // rescaling them.
                        bitmap.setDensity(context3.getResources().getDisplayMetrics().densityDpi);
                        if (flipHorizontally || orientationDegrees > 0) {
                            // Flip or rotate the bitmap if required.
                            Matrix matrix = new Matrix();
                            float centerX = bitmap.getWidth() / 2f;
                            float centerY = bitmap.getHeight() / 2f;
                            if (flipHorizontally)
                                matrix.postScale(-1f, 1f, centerX, centerY);
                            if (orientationDegrees > 0)
                                matrix.postRotate(orientationDegrees, centerX, centerY);

                            // Translate the bitmap to fit and modify the dimensions if required.
                            RectF mappedBounds = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
                            matrix.mapRect(mappedBounds);
                            if (mappedBounds.left != 0 || mappedBounds.top != 0) {
                                matrix.postTranslate(-mappedBounds.left, -mappedBounds.top);
                            }

                            Bitmap.Config config2;
                            Bitmap result;
                            // The target bitmap swaps sides for 90 or 270 degrees; a null config
                            // from the source falls back to ARGB_8888.
                            if (orientationDegrees == 90 || orientationDegrees == 270) {
                                // Swap the dimensions if the image was rotated by 90 or 270 degrees.
                                int width = bitmap.getHeight();
                                int height = bitmap.getWidth();
                                config2 = bitmap.getConfig();
                                result = Bitmap.createBitmap(width, height, config2 == null ? Bitmap.Config.ARGB_8888 : config2);
                            } else {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                config2 = bitmap.getConfig();
                                result = Bitmap.createBitmap(width, height, config2 == null ? Bitmap.Config.ARGB_8888 : config2);
                            }

                            new Canvas(result).drawBitmap(bitmap, matrix, Paints.DEFAULT);
                            // The source bitmap is recycled only after it has been drawn into
                            // `result`, which then replaces it.
                            bitmap.recycle();
                            bitmap = result;
                        }

                        Resources resources = context3.getResources();
                        ImageWrapper image = CommonExtensions.asImage(new BitmapDrawable(resources, bitmap));
                        // The flag is true whenever the output was sampled or scaled, so it is not
                        // at the source's full resolution.
                        return new DecodeResult(image, options.inSampleSize > 1 || options.inScaled);
                    } else {
                        Logger.warn("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        return null;
                    }
                }
                case 9: {
                    // Checks, in this order, whether a request is already in progress, whether the
                    // configured email resource is valid, and whether any apps are selected; only
                    // when all three checks pass does it start the request job.
                    ViewFragment req = (ViewFragment) target;
                    ArrayList selectedApps = req.model().selectedItems();
                    // A static flag shared by all callers; while it is true, further attempts only
                    // show the in-progress dialog.
                    if (RequestState.inProgress) {
                        req.dismissDialog();
                        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(req);
                        alertBuilder.setTitle(R.string.request_in_progress);
                        alertBuilder.setMessage(R.string.request_in_progress_content);
                        DialogUtils.setPositiveButton(alertBuilder, android.R.string.ok, new QueryTask((byte) 0));
                        // Keeps the created dialog in `req.dialog` after dismissing any previous
                        // one, so the fragment holds at most the latest dialog.
                        req.dialog = alertBuilder.create();
                        req.dialog.show();
                    } else if (!TextChecks.isValidEmail(ContextUtils.getString(req, R.string.email))) {
                        Mailer.send(req, null, 3);
                    } else if (selectedApps.isEmpty()) {
                        req.dismissDialog();
                        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(req);
                        alertBuilder.setTitle(R.string.no_selected_apps);
                        alertBuilder.setMessage(R.string.no_selected_apps_content);
                        DialogUtils.setPositiveButton(alertBuilder, android.R.string.ok, new QueryTask((byte) 0));
                        req.dialog = alertBuilder.create();
                        req.dialog.show();
                    }else {
                        // The flag is set before the job is launched in the fragment's lifecycle
                        // scope, so a second call made before the job runs already sees it.
                        RequestState.inProgress = true;
                        CommonExtensions.launch(CommonExtensions.lifecycleScope(req), null, null, new SelectionJob(req, selectedApps, req, null), 3);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    BillingHelper clientHolder = (BillingHelper) target;
                    QueryArgs queryArgs = new QueryArgs(clientHolder, (byte) 3);
                    return new ClientWrapper(queryArgs);
                }
                case 11: {
                    ClassPathEntry entry = (ClassPathEntry) target;
                    return Collections.singletonList(entry);
                }
                case 12:
                    // ":memory:" is SQLite's name for a database held only in memory, with no
                    // file.
                    return ((DatabaseFactory) target).create(":memory:");
                case 13: {
                    FrameHolder hld = (FrameHolder) target;
                    FrameItem frame = hld.frame;
                    boolean visible = hld.visible;
                    return new FrameRenderer(frame, visible);
                }
                case 14: {
                    ListHolder hold = (ListHolder) target;
                    return new ListAdapterWrapper(hold);
                }
                case 15: {
                    DatabaseConfig config = (DatabaseConfig) target;
                    Context context2 = config.context;
                    String file = config.name;
                    SQLiteOpenHelper helper;
                    // A null name or a disabled no-backup option passes `config.name` through
                    // unchanged. Otherwise the file is placed under the app's no-backup directory,
                    // which Android excludes from automatic backup; `requireNonNull` throws if
                    // that directory is null.
                    if (file == null || !config.useNoBackupDirectory) {
                        helper = new DatabaseHelper(context2, config.name, new Cleaner((byte) 25), config.store, config.allowDataLossOnRecovery);
                    } else {
                        File nobackupFolder = context2.getNoBackupFilesDir();
                        String databasePath = new File(Objects.requireNonNull(nobackupFolder), file).getAbsolutePath();
                        helper = new DatabaseHelper(context2, databasePath, new Cleaner((byte) 25), config.store, config.allowDataLossOnRecovery);
                    }
                    // Only WAL mode is configured here; the helper is returned unopened.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                    return helper;
                }
                case 16: {
                    RecyclerHolder recyclerHolder = (RecyclerHolder) target;
                    Context c = recyclerHolder.getContextOrNull();
                    // Without a context the defaults are style 1, overview off and menu off. With
                    // a context, the fallbacks used when a resource is missing are 1, true and
                    // false, so the overview default depends on which path is taken.
                    int style = 1;
                    if (c != null) {
                        style = ContextUtils.getInteger(c, R.integer.home_actions_style, 1);
                    }
                    c = recyclerHolder.getContextOrNull();
                    boolean showOverview = false;
                    if (c != null) {
                        showOverview = ContextUtils.getBoolean(c, R.bool.show_overview, true);
                    }
                    c = recyclerHolder.getContextOrNull();
                    boolean showMoreButton = false;
                    if (c != null) {
                        showMoreButton = ContextUtils.getBoolean(c, R.bool.show_menu_in_home_page, false);
                    }
                    return new HomeAdapter(style, showOverview, showMoreButton, recyclerHolder);
                }
                case 17: {
                    CategoryListHost host = (CategoryListHost) target;
                    // Binds two host methods as callable references: a one-argument handler for
                    // opening a category, and a two-argument handler taking an icon and its
                    // drawable.
                    FunctionRef category = new FunctionRef(1, host, CategoryListHost.class, "onOpenCategory", "onOpenCategory(Ldev/jahir/blueprint/data/models/IconsCategory;)V", 0, (byte) 5);
                    FunctionRef icon = new FunctionRef(2, host, CategoryListHost.class, "onIconClick", "onIconClick(Ldev/jahir/blueprint/data/models/Icon;Landroid/graphics/drawable/Drawable;)V", 0, (byte) 1);
                    return new CategoryIconsAdapter(category, icon);
                }
                case 18: {
                    IconsSettings st = (IconsSettings) target;
                    Context c2 = st.config;
                    // Returns the resource flag boxed as a Boolean, defaulting to false when the
                    // resource is missing.
                    return ContextUtils.getBoolean(c2, R.bool.sort_icons_alphabetically, false);
                }
                case 19: {
                    Context context5 = (Context) ((ContextHolder) target).value;
                    // The memory cache gets 20% of the app's memory class, or 15% on low-RAM
                    // devices; if the lookup throws, the percentage stays at 0.2.
                    double percent = 0.2;
                    try {
                        ActivityManager activityManager = context5.getSystemService(ActivityManager.class);
                        if (activityManager.isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } catch (Exception ignored) {
                    }
                    if (percent < 0 || percent > 1) {
                        Logger.error("percent must be in the range [0.0, 1.0].");
                        return null;
                    }

                    CacheStore store = new CacheStore();
                    // Falls back to 256 MB when the `ActivityManager` lookup throws.
                    int memoryClass = 256;
                    try {
                        ActivityManager activityManager = context5.getSystemService(ActivityManager.class);
                        // Apps that request a large heap are sized from the large memory class
                        // instead of the normal one.
                        if ((context5.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                            memoryClass = activityManager.getLargeMemoryClass();
                        } else {
                            memoryClass = activityManager.getMemoryClass();
                        }
                    } catch (Exception ignored) {
                    }
                    // Multiplying by the long 1048576L (bytes per MB) avoids int overflow. With
                    // 256 MB at 0.2 the limit is 268435456 × 0.2 = 53687091 bytes after
                    // truncation; with 128 MB at 0.15 it is 20132659 bytes.
                    SizeLimitedCache rawCache = new SizeLimitedCache((long) (percent * (memoryClass * 1048576L)), store);
                    // The same store instance is shared by the size-limited cache and the wrapper.
                    return new CacheWrapper(rawCache, store);
                }
                case 20: {
                    StateHolder holder = (StateHolder) target;
                    StateSource source = holder.source;
                    // Returns false only when the source is ready and not closed; in every other
                    // state it returns true.
                    if (source.isReady() && !source.isClosed()) {
                        return false;
                    } else {
                        return true;
                    }
                }
                case 21: {
                    MuzeiSettingsActivity muzeiActivity = (MuzeiSettingsActivity) target;
                    return new ActivityPreferences(muzeiActivity);
                }
                case 22: {
                    ViewModelHolder model = (ViewModelHolder) target;
                    // Reading the lazy value may initialize it; the result is cast to `UiState`
                    // without a check.
                    return (UiState) model.owner.lazyValue.getValue();
                }
                case 23: {
                    Task task = (Task) target;
                    // Runs the nested task, discards its result and returns Unit.
                    task.execute();
                    return Unit.INSTANCE;
                }
                case 24: {
                    Callback callback = (Callback) target;
                    return new CallbackWrapper(callback);
                }
                case 25: {
                    FactoryRequest request = (FactoryRequest) target;
                    Factory factory = request.factory;
                    return factory.create(request.arg);
                }
                case 26: {
                    WorkDatabase workDatabase = (WorkDatabase) target;
                    // Runs a `TransactionBlock` on the database behind the work-spec DAO; the two
                    // boolean arguments are passed through as given.
                    QueryHelper.M(workDatabase.workSpecDao().database, false, true, new TransactionBlock((byte) 3));
                    return Unit.INSTANCE;
                }
                case 27: {
                    BottomSheet bottomSheet = (BottomSheet) target;
                    FunctionRef onCheckChange = new FunctionRef(2, bottomSheet, BottomSheet.class, "onCheckChange", "onCheckChange(Ldev/jahir/blueprint/data/models/RequestApp;Z)V", 0, (byte) 3);
                    // Binds the bottom sheet's two-argument `onCheckChange` (a request app and a
                    // checked flag) as the listener's callback.
                    return new CheckChangeListener(onCheckChange);
                }
                case 28: {
                    // Builds class-path entries from two sources: directory roots, from the
                    // resources named by the empty path, and jars, found through their manifest
                    // files. Directory entries come first in the returned list.
                    ClassLoaderHolder loaderHolder = (ClassLoaderHolder) target;
                    ClassLoader classLoader = loaderHolder.classLoader;
                    FileAccess fileAccess = loaderHolder.fileAccess;

                    // Directory roots of the class path.
                    Enumeration<URL> roots = classLoader.getResources("");
                    ArrayList rootList = Collections.list(roots);
                    ArrayList fileEntries = new ArrayList();
                    int rootCount = rootList.size();
                    int rootIndex = 0;
                    while (rootIndex < rootCount) {
                        Object element = rootList.get(rootIndex);
                        rootIndex++;
                        URL url = (URL) element;
                        ClassPathEntry fileEntry;
                        // Only `file:` URLs become entries; other protocols are skipped.
                        if (!Objects.equals(url.getProtocol(), "file")) {
                            fileEntry = null;
                        } else {
                            URI uri = url.toURI();
                            FilePath path = PathUtils.of(new File(uri));
                            fileEntry = new ClassPathEntry(fileAccess, path);
                        }
                        if (fileEntry != null) {
                            fileEntries.add(fileEntry);
                        }
                    }

                    // Jar files of the class path, found through their manifests.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    ArrayList manifestList = Collections.list(manifests);
                    ArrayList jarEntries = new ArrayList();
                    int manifestCount = manifestList.size();
                    int manifestIndex = 0;
                    while (manifestIndex < manifestCount) {
                        Object element = manifestList.get(manifestIndex);
                        manifestIndex++;
                        URL url = (URL) element;
                        String text = url.toString();
                        ClassPathEntry jarEntry;
                        int separatorIndex;
                        // A URL such as "jar:file:/libs/a.jar!/META-INF/MANIFEST.MF" is cut from
                        // index 4 up to the last "!", leaving "file:/libs/a.jar", which is opened
                        // as a zip rooted at `ClassLoaderHolder.ROOT`. URLs without "!" or not
                        // starting with "jar:file:" are skipped.
                        if (text.startsWith("jar:file:") && (separatorIndex = text.lastIndexOf("!")) != -1) {
                            URI uri = URI.create(text.substring(4, separatorIndex));
                            ZipArchive archive = Utils.openZip(PathUtils.of(new File(uri)), fileAccess, new QueryTask((byte) 14));
                            FilePath root = ClassLoaderHolder.ROOT;
                            jarEntry = new ClassPathEntry(archive, root);
                        } else {
                            jarEntry = null;
                        }
                        if (jarEntry != null) {
                            jarEntries.add(jarEntry);
                        }
                    }
                    // Concatenates the two lists, directory roots before jars.
                    return kotlin.collections.CollectionsKt.plus(fileEntries, jarEntries);
                }
                default:
                    // Every kind without its own case treats the target as a `Callable` and
                    // returns its result.
                    return ((Callable) target).call();
            }
        } catch (Throwable thrown) {
            // `sneakyThrow` never returns normally; the `throw` here only satisfies the compiler's
            // flow checks.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens, and at the call site T is inferred
        // as an unchecked type, so checked throwables pass through undeclared.
        throw (T) thrown;
    }
}
