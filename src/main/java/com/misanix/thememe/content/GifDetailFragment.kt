/*
 * Runs the media detail screen and its share actions. onActivityCreated starts the mp4 download,
 * whose outcome DownloadCallback writes into the download flags. It also binds the Fresco preview,
 * whose PreviewListener starts a disk-cache check; CacheCheckSubscriber then polls on this
 * fragment's Handler, and CacheCopyRunnable copies the cached file and sets gifFile. onClick reads
 * that state: the WhatsApp and generic shares need gifFile, Snapchat needs the download flags, and
 * the favourite button toggles the repository row that FavouriteObserver mirrors back. The
 * companion accessors let those helpers in the same package reach the private fields.
 */
package com.misanix.thememe.content

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.downloader.PRDownloader
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.request.ImageRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.misanix.util.AppUtils.isPackageInstalled
import com.misanix.gifs.memes.R
import com.misanix.meme.data.entities.FavouriteGif
import com.misanix.meme.data.repository.GifFavouriteRepository
import com.misanix.thememe.Global
import com.misanix.thememe.analytics.EventLogger
import com.misanix.thememe.dialog.ReviewPrompts
import com.misanix.thememe.util.AppUtils
import com.snapchat.kit.sdk.SnapCreative
import com.snapchat.kit.sdk.creative.models.SnapVideoContent
import com.tenor.android.core.model.impl.MediaCollection
import com.tenor.android.core.network.ApiClient
import com.tenor.android.core.response.WeakRefCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Detail screen for one media item. It shows the "mediumgif" URL as the preview and downloads the
 * "mp4" URL for Snapchat. It also copies the cached preview file for other shares and toggles the
 * favourite.
 */
class GifDetailFragment : Fragment(), View.OnClickListener {

    /**
     * gifFile stays null until CacheCopyRunnable assigns it, and createShareIntent refuses to
     * share while it is null.
     */
    private var gifFile:File?=null
    /**
     * -1 means no download was started because the "mp4" URL was empty. onDestroyView skips
     * cancelling in that case.
     */
    private var downloadId = 0
    /**
     * Before DownloadCallback fires, both flags are false, which the Snapchat branch treats as
     * still loading.
     */
    private var downloadComplete = false
    private var downloadFailed = false

    private var repository: GifFavouriteRepository? = null
    /**
     * favouriteGif mirrors the row observed from the repository. It decides both the icon and
     * whether a tap adds or removes the favourite.
     */
    private var favouriteGif: FavouriteGif? = null

    /**
     * This request code is matched in onRequestPermissionsResult.
     */
    private val storageRequestCode = 10001

    private var media: MediaCollection? = null
    private var contentId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repository = GifFavouriteRepository(requireActivity().applicationContext)

        // The cast is to a non-null type, so it throws if the argument is missing or has another
        // type.
        media = arguments?.get("com.media.object") as MediaCollection

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_gif_detail, container, false)

        // A review prompt is attempted each time the view is created.
        ReviewPrompts().attemptGoogleInAppReview(requireActivity())

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This URL feeds the on-screen preview. The "mp4" URL below is the one that gets
        // downloaded.
        val mediumGif = media!!.get("mediumgif")
        val gifPreviewUrl = mediumGif.url


        val descriptionView = requireView().findViewById<TextView>(R.id.tv_gif_description)
        // A missing title leaves the description empty.
        val description = arguments?.getString("title") ?: ""
        descriptionView.text = description


        val mp4Media = media!!.get("mp4")
        val mp4Url = mp4Media.url



        // An empty mp4 URL is treated as a failure up front. As a result, the Snapchat branch
        // reports an error at once, and onDestroyView has nothing to cancel.
        if (mp4Url.isEmpty()) {
            downloadId = -1
            downloadComplete = false
            downloadFailed = true
        } else {
            // The mp4 is kept in the cache dir for sharing to Snapchat
            val request = PRDownloader.download(
                mp4Url, context?.cacheDir?.absolutePath, "video_meme_snap.mp4")
            val downloader = request.build()

            // The returned id is what onDestroyView passes to PRDownloader.cancel.
            downloadId = downloader.start(DownloadCallback(this))
        }


        val controllerBuilder = Fresco.newDraweeControllerBuilder()
            .setUri(gifPreviewUrl)
            .setAutoPlayAnimations(true)

        // When the final image is set, the listener starts the cache-copy chain and stops the
        // loading spinner.
        controllerBuilder.setControllerListener(PreviewListener(this,gifPreviewUrl))
        val controller = controllerBuilder.build()
        requireView().findViewById<SimpleDraweeView>(R.id.imgv_gif).controller = controller

        // The spinner turns 0 to 360 degrees about its centre, 800 ms per turn, and repeats until
        // PreviewListener stops and hides it.
        requireView().findViewById<ImageView>(R.id.imgv_gif_preview_loading).apply {
            visibility = View.VISIBLE
            val startRotation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 800
                repeatCount = RotateAnimation.INFINITE
            }
            setColorFilter(
                AppUtils.getRandomColor(context)
            )
            animation = startRotation
            animate()
        }


        // All four buttons share onClick, which dispatches on the view id.
        requireView().findViewById<ImageView>(R.id.imgv_share_whatsapp).apply {
            setOnClickListener(this@GifDetailFragment)
        }
        requireView().findViewById<ImageView>(R.id.imgv_share).apply {
            setOnClickListener(this@GifDetailFragment)
        }
        requireView().findViewById<ImageView>(R.id.imgv_fav).apply {
            setOnClickListener(this@GifDetailFragment)
        }
        requireView().findViewById<ImageView>(R.id.imgv_share_snapchat).apply {
            setOnClickListener(this@GifDetailFragment)
        }

        // When the argument is missing, the empty string is still used for the favourite lookup,
        // and reportShare turns it into id 0.
        contentId = arguments?.getString("content_id") ?: ""
        repository!!.run {
            // Because the observer is bound to viewLifecycleOwner, LiveData stops delivering once
            // the view is destroyed, so updateFavouriteIcon only runs while requireView succeeds.
            favouriteDao.getItemById(contentId!!).observe(viewLifecycleOwner, FavouriteObserver(this@GifDetailFragment))
        }


        val initialCategory = arguments?.getString("category")?:"Funny"
        // A restored fragment has its restored related pane back.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .add(R.id.framelayout_related_gif,ContentContainerFragment.newInstance(initialCategory,shouldAddHeader = false)).commit()

        // Count detail screen openings, wrapping back to 0 at 50
        Global.sharePref.run {
            // For example, a stored 49 becomes 50 and is written back as 0, while a stored 10 is
            // written as 11.
            var detailOpenedCount = Global.sharePref.getInt(Global.sharePref.detailOpenTimeKey)
            detailOpenedCount++
            if(detailOpenedCount ==50){
                detailOpenedCount = 0
            }
            putInt(Global.sharePref.detailOpenTimeKey,detailOpenedCount)
        }

    }

    /**
     * The Handler binds to the Looper of the thread that constructs the fragment.
     * CacheCheckSubscriber posts its polling runnable here through getHandler.
     */
    private val handler = Handler()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storageRequestCode) {
            // An empty grantResults, as from an interrupted request, is handled like a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // If a rationale may still be shown, the permission is asked for again. Otherwise,
                // a dialog offers the app's system settings page, opened with request code 7.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        , storageRequestCode)
                } else {
                    val alertDialogBuilder = AlertDialog.Builder(context)
                    alertDialogBuilder.setMessage("We need storage permission to download gifs/stickers")
                            .setPositiveButton("Grant Permissions") { _, _ ->
                                startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity?.packageName, null)), 7)
                            }
                            .setNegativeButton("Cancel", null)
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                }

            }
        }
    }

    /**
     * Returns null after showing a toast while the cached copy is not ready. Callers use safe
     * calls, so a null simply skips launching.
     */
    private fun createShareIntent(): Intent? {

        if (gifFile == null) {
            Toast.makeText(context, "Please wait for file to load", Toast.LENGTH_SHORT).show()
            return null
        }
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // The read grant lets the receiving app open the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            // The authority must match a FileProvider the app declares, and gifFile must sit under
            // one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.misanix.gifs.memes.fileprovider", gifFile!!))

            putExtra(Intent.EXTRA_TEXT, "Gifs from ${AppUtils.getShareLink()} via tenor")

            type = "image/gif"
        }
        return shareIntent
    }

    /**
     * Every branch ends in reportShare, including the favourite toggle and each early exit of the
     * Snapchat checks.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imgv_share_whatsapp -> {
                EventLogger.logEvent(Bundle(), "share_gif_whatsapp")

                val intent = createShareIntent()
                // setPackage limits the intent to WhatsApp, so resolveActivity returns null when
                // WhatsApp is not installed.
                intent?.setPackage("com.whatsapp")
                val packageManager = requireActivity().packageManager

                if (intent?.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(requireContext(), "Please install WhatsApp first", Toast.LENGTH_SHORT).show()
                }
                reportShare()
            }
            R.id.imgv_share -> {
                EventLogger.logEvent( Bundle(), "generic_share_gif")
                val intent = createShareIntent()
                val packageManager = requireActivity().packageManager
                // The generic share has no target package, so any app that handles the send intent
                // can take it. If none does, nothing is shown.
                if (intent?.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                reportShare()
            }
            R.id.imgv_fav -> {
                // With no current row, the media is stored as Gson JSON under contentId; otherwise
                // the stored row is removed. The icon changes only when the LiveData emits the new
                // state.
                if (favouriteGif == null) {


                    val favGif = FavouriteGif(contentId!!, Gson().toJson(media!!))

                    repository!!.addToFavourite(favGif)
                    EventLogger.logFavoriteClicked(true)
                } else {
                    repository!!.removeFromFavourite(favouriteGif!!)
                    EventLogger.logFavoriteClicked(false)
                }
                reportShare()
            }

            R.id.imgv_share_snapchat -> {
                EventLogger.logEvent( Bundle(), "snapchat_share_gif")

                // The labelled run lets each check leave with return@snapchatShare while still
                // reaching reportShare.
                run snapchatShare@{
                    // The order of checks matters. For example, with an empty mp4 URL, downloadId
                    // is -1 and this error shows even though downloadComplete is false.
                    if (downloadId == -1 || downloadFailed) {

                        Toast.makeText(requireContext(), getString(R.string.please_try_some_other_gif), Toast.LENGTH_LONG).show()
                        FirebaseCrashlytics.getInstance().log("Error while downloaded mp4 file download id $downloadId download error $downloadFailed")

                        EventLogger.logEvent(
                        bundleOf("download_error" to downloadFailed,
                        "download_id" to downloadId.toLong()), "snapchat_share_download_error")
                        return@snapchatShare
                    }

                    if (!downloadComplete) {
                        Toast.makeText(requireContext(), "Loading in progress, please wait! :p", Toast.LENGTH_SHORT).show()

                        FirebaseCrashlytics.getInstance().log("File loading state reached while sharing file to snapchat")
                        EventLogger.logEvent( Bundle(), "snapchat_share_loading_state")
                        return@snapchatShare
                    }

                    // When context is null, the install check is skipped and the send is still
                    // attempted.
                    if (context != null && !isPackageInstalled("com.snapchat.android", context!!.packageManager)) {
                        Toast.makeText(context,
                                "SnapChat is not installed. Please install SnapChat first",
                                Toast.LENGTH_LONG).show()
                        return@snapchatShare
                    }

                    try {
                        val snapCreativeKit = SnapCreative.getApi(requireActivity())
                        val snapMediaFactory = SnapCreative.getMediaFactory(requireActivity())
                        // This path must match the download destination set in onActivityCreated.
                        val file = File("${context?.cacheDir?.absolutePath}/video_meme_snap.mp4")
                        val snapVideo = snapMediaFactory.getSnapVideoFromFile(file)
                        val snapContent = SnapVideoContent(snapVideo)
                        snapCreativeKit.send(snapContent)

                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), getString(R.string.please_try_some_other_gif), Toast.LENGTH_LONG).show()
                        FirebaseCrashlytics.getInstance().log("Exception while sharing file to snapchar ${e.message}")
                        EventLogger.logEvent(
                            bundleOf("snapchat_error" to (e.message ?: " empty error messahe")), "snapchat_share_error")
                    }
                }
                reportShare()
            }
        }
    }

    /**
     * Registers a share for the current content id. For example, "12345" is sent as 12345, while
     * "", "abc" or "3000000000", which overflows Int, throws and is recorded, and the share is
     * then sent as id 0.
     */
    private fun reportShare() {
        val id: Int
        try {
            id = Integer.parseInt(contentId!!)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return reportShareWith(0)
        }

        reportShareWith(id)
    }

    private fun reportShareWith(id: Int) {
        // Both callbacks are empty, so the outcome of the request is ignored.
        ApiClient.getInstance().registerShare(ApiClient.getServiceIds(requireContext()), id, arguments?.getString("category"))
                .enqueue(object : WeakRefCallback<Activity, Void>(requireActivity()) {
                    override fun success(`object`: Activity, resp: Void?) {
                    }

                    override fun failure(`object`: Activity, t: Throwable?) {
                    }
                })
    }


    /**
     * Cancels a download that is still running once the view goes away; -1 marks that none was
     * started.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (downloadId != -1) {
            PRDownloader.cancel(downloadId)
        }
    }

    companion object {
        // Argument keys GifDetailActivity fills; the reads above use the same strings.
        const val PARAM_MEDIA_TITLE = "title"
        const val PARAM_MEDIA_TYPE = "media_type"
        const val PARAM_CATEGORY = "category"
        const val PARAM_CONTENT_ID = "content_id"

        /**
         * Starts a new thread for each call. The !! throws when cacheFile is null, but
         * CacheCheckSubscriber calls this only with a non-null file.
         */
        internal fun copyFileInBackground(fragment: GifDetailFragment, cacheFile: File?) {
            val backgroundRunnable = CacheCopyRunnable(fragment,cacheFile!!)
            Thread(backgroundRunnable).start()
        }

        @Throws(IOException::class)
        internal fun copyFile(src: File, dst: File): Long {
            val inFile: FileInputStream = FileInputStream(src)
            // use closes both streams when the copy throws too.
            inFile.use {
                val inChannel = inFile.channel
                val outFile: FileOutputStream = FileOutputStream(dst)
                outFile.use {
                    val outChannel = outFile.channel
                    val startMs = System.currentTimeMillis()
                    inChannel.transferTo(0, src.length(), outChannel)
                    val elapsedSinceStart = System.currentTimeMillis() - startMs
                    return elapsedSinceStart;
                }
            }
        }

        /**
         * Shows the outlined icon when there is no favourite row and the filled icon when there is
         * one.
         */
        internal fun updateFavouriteIcon(fragment: GifDetailFragment) {
            if (fragment.favouriteGif == null) {
                fragment.requireView().findViewById<ImageView>(R.id.imgv_fav).apply {
                    setImageResource(R.drawable.ic_not_favorite_border_24px)
                }
            } else {
                fragment.requireView().findViewById<ImageView>(R.id.imgv_fav).apply {
                    setImageResource(R.drawable.ic_round_favorite_24px)
                }
            }
        }

        /**
         * isInDiskCache returns a DataSource of Boolean, and the result is delivered to
         * CacheCheckSubscriber on the local-storage executor.
         */
        internal fun prefetchImage(fragment: GifDetailFragment, request: ImageRequest) {

            val imagePipeline = Fresco.getImagePipeline()

            val isInDiskCache = imagePipeline.isInDiskCache(request)

            val cacheCheckSubscriber = CacheCheckSubscriber(fragment,request)

            // The disk-cache check runs on the shared local-storage executor, and
            // CacheCheckSubscriber receives the result.
            isInDiskCache.subscribe(cacheCheckSubscriber, executorSupplier.forLocalStorageRead())
        }

        /** One set of thread pools for every prefetch, so repeated previews add no threads. */
        private val executorSupplier = DefaultExecutorSupplier(1)

        internal fun setFavouriteGif(fragment: GifDetailFragment, gif: FavouriteGif?) {
            fragment.favouriteGif = gif
        }

        internal fun setGifFile(fragment: GifDetailFragment, file: File?) {
            fragment.gifFile = file
        }

        /**
         * The !! throws while gifFile is null, but CacheCopyRunnable assigns gifFile just before
         * it calls this.
         */
        internal fun getGifFile(fragment: GifDetailFragment) = fragment.gifFile!!

        internal fun getHandler(fragment: GifDetailFragment) = fragment.handler

        internal fun setDownloadComplete(fragment: GifDetailFragment, complete: Boolean) {
            fragment.downloadComplete = complete
        }

        internal fun setDownloadFailed(fragment: GifDetailFragment, isFailed: Boolean) {
            fragment.downloadFailed = isFailed
        }

    }
}
