/*
 * Shows one GIF or sticker by hosting GifDetailFragment in a frame layout. Callers go through
 * Launcher.start, which puts the media and four strings into the intent. onCreate copies those
 * extras into the fragment's arguments and attaches the fragment only when the activity is not
 * being restored.
 */
package com.misanix.thememe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.misanix.gifs.memes.R
import com.misanix.thememe.content.GifDetailFragment
import com.tenor.android.core.model.impl.MediaCollection

class GifDetailActivity : AppCompatActivity() {

	/**
	 * After recreation this holds a newly built fragment that is never attached; the restored one
	 * lives in the fragment manager.
	 */
	private var detailFragment: GifDetailFragment? = null


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_gif_detail)
		detailFragment = GifDetailFragment().apply {
			arguments = Bundle().apply {
				// The media goes under this activity's own key rather than a GifDetailFragment
				// key, so the fragment has to read that same key; a missing extra makes the cast
				// throw.
				putSerializable(PARAM_GIF_ITEM, (intent.getSerializableExtra(PARAM_GIF_ITEM) as MediaCollection))
				// Each !! throws if the extra is missing, so every caller must supply all five
				// values, as start does.
				putString(GifDetailFragment.PARAM_MEDIA_TITLE, intent.getStringExtra(PARAM_TITLE)!!)
				putString(GifDetailFragment.PARAM_MEDIA_TYPE, intent.getStringExtra(PARAM_MEDIA_TYPE)!!)
				putString(GifDetailFragment.PARAM_CATEGORY, intent.getStringExtra(PARAM_CATEGORY_ID)!!)
				putString(GifDetailFragment.PARAM_CONTENT_ID, intent.getStringExtra(PARAM_CONTENT_ID)!!)
			}
		}

		// A recreated activity gets the restored fragment back.
		if (savedInstanceState == null) supportFragmentManager.beginTransaction()
			.add(R.id.framelayout_gif_detail_activity, detailFragment!!)
			.commit()
	}

	override fun onBackPressed() {
		super.onBackPressed()
	}

	companion object Launcher {
		const val PARAM_GIF_ITEM = "com.media.object"
		const val PARAM_TITLE = "title"
		const val PARAM_MEDIA_TYPE = "media_type"
		const val PARAM_CATEGORY_ID = "category"
		const val PARAM_CONTENT_ID = "content_id"

		/**
		 * This is the only shown way to open the screen, and it fills every extra that onCreate
		 * requires.
		 */
		fun start(
			context: Activity,
			contentId: String,
			media: MediaCollection,
			title: String,
			mediaType: String,
			category: String
		) {
			Intent(context, GifDetailActivity::class.java).apply {
				// The media travels as a Serializable, matching getSerializableExtra on the
				// reading side.
				putExtra(PARAM_GIF_ITEM, media)
				putExtra(PARAM_TITLE, title)
				putExtra(PARAM_MEDIA_TYPE, mediaType)
				putExtra(PARAM_CATEGORY_ID, category)
				putExtra(PARAM_CONTENT_ID, contentId)
				context.startActivity(this)
			}
		}
	}

}
