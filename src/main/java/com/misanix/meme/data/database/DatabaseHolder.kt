/*
 * Builds one Room database named "gifDb" on first request, caches it, and returns that same object
 * on every later call. A fresh install fills the home categories through a creation callback.
 * Upgrades from version 1 or 2 run raw-SQL migrations that create the same tables and seed rows.
 * The creation callback inserts its six categories from a coroutine that fetches the database
 * again through getDb. The migrations insert the same six rows directly with SQL inside Room's
 * upgrade.
 */
package com.misanix.meme.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DatabaseHolder {
	private var instance: AppDatabase? = null

	fun getDb(context: Context): AppDatabase {
		// A new callback is made on every call, but only the one passed to the first build is ever
		// registered.
		val dbCallback = DatabaseCallback(context)

		if (instance == null)
			// Both a direct 1→3 step and a 1→2→3 chain are registered; whichever path Room picks,
			// a version-1 database ends up with both tables and the six categories, since 2→3 only
			// adds a table with IF NOT EXISTS.
			instance = Room.databaseBuilder(context, AppDatabase::class.java, "gifDb").addCallback(dbCallback)
				.addMigrations(MIGRATION_1_2)
				.addMigrations(MIGRATION_1_3)
				.addMigrations(MIGRATION_2_3)
				.build()

		return instance as AppDatabase
	}

	class DatabaseCallback(private val context: Context) : RoomDatabase.Callback() {
		override fun onOpen(db: SupportSQLiteDatabase) {

		}

		override fun onCreate(db: SupportSQLiteDatabase) {
			// The insert runs asynchronously through the DAO, so a read made right after creation
			// can still find the categories table empty.
			GlobalScope.launch {
				val categories = listOf(
					HomeCategoriesEntity("Funny", "Funny", 1),
					HomeCategoriesEntity("Love", "Love", 2),
					HomeCategoriesEntity("Memes", "Memes", 3),
					HomeCategoriesEntity("Hollywood", "Hollywood", 4),
					HomeCategoriesEntity("Thank you", "Thank you", 5),
					HomeCategoriesEntity("Party", "Party", 6)
				)
				// By the time this runs, getDb returns the already cached instance instead of
				// building another.
				getDb(context).categoriesDao()
					.insertAll(categories)
			}
		}
	}


	private val MIGRATION_1_2 = object : Migration(1, 2) {
		override fun migrate(database: SupportSQLiteDatabase) {
			createTables(database)
			insertDefaultCategories(database)
		}
	}

	private val MIGRATION_1_3 = object : Migration(1, 3) {
		override fun migrate(database: SupportSQLiteDatabase) {
			createTables(database)
			insertDefaultCategories(database)
		}
	}

	private val MIGRATION_2_3 = object : Migration(2, 3) {
		override fun migrate(database: SupportSQLiteDatabase) {
			createSearchHistoryTable(database)
		}
	}


	fun createTables(db: SupportSQLiteDatabase) {
		// IF NOT EXISTS lets these statements run on a database that already has either table.
		db.execSQL("CREATE TABLE IF NOT EXISTS `HomeCategoriesEntity` (`categoryId` TEXT NOT NULL, `categoryDisplayName` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))")
		db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`search_query` TEXT NOT NULL, `last_accessed` INTEGER NOT NULL, PRIMARY KEY(`search_query`))")
	}

	/**
	 * These are plain INSERTs, so an existing row with the same categoryId hits the primary key
	 * and execSQL throws, failing the migration; the quoted positions such as '1' are stored as
	 * integers because of the column's INTEGER affinity.
	 */
	fun insertDefaultCategories(db: SupportSQLiteDatabase) {
		db.execSQL(
			"""
			INSERT INTO `HomeCategoriesEntity` (`categoryId`, `categoryDisplayName`, `position`)
			VALUES ('Funny', 'Funny', '1')
		""".trimIndent()
		)
		db.execSQL(
			"""
			INSERT INTO `HomeCategoriesEntity` (`categoryId`, `categoryDisplayName`, `position`)
			VALUES ('Love', 'Love', '2')
		""".trimIndent()
		)
		db.execSQL(
			"""
			INSERT INTO `HomeCategoriesEntity` (`categoryId`, `categoryDisplayName`, `position`)
			VALUES ('Memes', 'Memes', '3')
		""".trimIndent()
		)
		db.execSQL(
			"""
			INSERT INTO `HomeCategoriesEntity` (`categoryId`, `categoryDisplayName`, `position`)
			VALUES ('Hollywood', 'Hollywood', '4')
		""".trimIndent()
		)
		db.execSQL(
			"""
			INSERT INTO `HomeCategoriesEntity` (`categoryId`, `categoryDisplayName`, `position`)
			VALUES ('Thank you', 'Thank you', '5')
		""".trimIndent()
		)
		db.execSQL(
			"""
			INSERT INTO `HomeCategoriesEntity` (`categoryId`, `categoryDisplayName`, `position`)
			VALUES ('Party', 'Party', '6')
		""".trimIndent()
		)


	}

	/**
	 * Only the 2→3 step uses this, since a version-2 database already has its categories.
	 */
	fun createSearchHistoryTable(db: SupportSQLiteDatabase) {
		db.execSQL(
			"""
			CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`search_query` TEXT NOT NULL, `last_accessed` INTEGER NOT NULL, PRIMARY KEY(`search_query`))
			""".trimIndent()
		)
	}

}
