// Stand-in for the host app's frames database: its two tables and the daos this project calls.
package dev.jahir.frames.data.db

import android.database.sqlite.SQLiteDatabase
import unnamed.Database
import unnamed.FavoriteEntity

class FramesDatabase : Database() {
    companion object {
        @JvmField
        var instance: FramesDatabase? = null
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE favorites(url TEXT PRIMARY KEY)")
        db.execSQL("CREATE TABLE wallpapers(name TEXT, url TEXT PRIMARY KEY, collections TEXT)")
    }

    fun favoritesDao(): FavoritesDao = FavoritesDao()

    fun wallpapersDao(): WallpapersDao = WallpapersDao(this)

    inner class FavoritesDao {
        fun insert(favorite: FavoriteEntity) {
            helper.writableDatabase.execSQL("INSERT OR REPLACE INTO favorites(url) VALUES (?)", arrayOf(favorite.url))
        }

        fun delete(favorite: FavoriteEntity) {
            helper.writableDatabase.delete("favorites", "url = ?", arrayOf(favorite.url))
        }

        fun getAll(): List<FavoriteEntity> =
            helper.readableDatabase.rawQuery("SELECT url FROM favorites", null).use { c ->
                generateSequence { if (c.moveToNext()) FavoriteEntity(c.getString(0)) else null }.toList()
            }
    }

    class WallpapersDao(@JvmField val database: FramesDatabase)
}
