/*
 * Callbacks for opening a favorite or asking to delete it.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.FavoriteObjectModel;

public interface FavoritesClickListener {
  void onFavClick(FavoriteObjectModel model);
  void onFavDeleteClick(FavoriteObjectModel model);
}
