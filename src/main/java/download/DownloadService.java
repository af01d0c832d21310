/*
 * Declares an asynchronous download-task API in RxJava 3 types: each operation returns a Maybe,
 * which emits at most one value, completes empty or fails, except the two progress methods, which
 * return a Flowable stream of DownloadProgress. Tasks are addressed either by a DownloadEntity or
 * by a URL string, and many entity operations have a URL method with the same shape, such as
 * startTask and startByUrl, getTaskFile and getFileByUrl, or isTaskFinished and isDownloadedByUrl.
 * The nested DefaultImpls class holds static bridges that pass a call, plus an int mask and an
 * Object marker, to DownloadServiceDefaults.
 */
package download;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import entity.DownloadEntity;
import entity.DownloadProgress;
import db.DatabaseEntity;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Flowable;

public interface DownloadService {
   /**
    * startTask and the other Maybe<Object> operations carry no typed result, so a caller can only
    * rely on the success, error or empty-completion signal and not on the emitted value.
    */
   @NotNull
   Maybe<Object> startTask(@NotNull DownloadEntity entity);

   @NotNull
   Maybe<Boolean> isTaskFinished(@NotNull DownloadEntity entity);

   @NotNull
   Maybe<Object> startAll();

   @NotNull
   Maybe<Object> stopTask(@NotNull DownloadEntity entity);

   @NotNull
   Maybe<Object> stopAll();

   /**
    * The list is declared with a wildcard bound, so callers may pass a list of any DownloadEntity
    * subtype without copying it into a List<DownloadEntity>.
    */
   @NotNull
   Maybe<Object> startTasks(@NotNull List<? extends DownloadEntity> entities, boolean flag);

   @NotNull
   Maybe<Object> pauseTask(@NotNull DownloadEntity entity);

   @NotNull
   Maybe<Object> resumeTask(@NotNull DownloadEntity entity);

   @NotNull
   Maybe<Object> updateTaskState(@NotNull DownloadEntity entity, boolean state);

   /**
    * The record type is chosen by the caller through a Class token bounded by DatabaseEntity;
    * saveRecordByUrl takes the same kind of token, keyed by URL instead of entity.
    */
   @NotNull
   Maybe<Object> insertTaskRecord(@NotNull DownloadEntity entity, @NotNull Class<? extends DatabaseEntity> entityClass);

   @NotNull
   Flowable<DownloadProgress> observeTaskProgress(@NotNull DownloadEntity entity, boolean flag);

   @NotNull
   Maybe<Object> setMobileDownloadEnabled(boolean enabled);

   @NotNull
   Maybe<Object> clearAllData();

   @NotNull
   Maybe<List<DownloadEntity>> getAllTasks();

   @NotNull
   Maybe<File> getTaskFile(@NotNull DownloadEntity entity);

   @NotNull
   Maybe<Object> saveRecordByUrl(@NotNull String url, @NotNull Class<? extends DatabaseEntity> entityClass);

   @NotNull
   Maybe<Object> deleteByUrl(@NotNull String url);

   @NotNull
   Maybe<Object> setStateByUrl(@NotNull String url, boolean state);

   @NotNull
   Maybe<Boolean> isDownloadedByUrl(@NotNull String url);

   @NotNull
   Maybe<Object> startByUrl(@NotNull String url);

   @NotNull
   Maybe<File> getFileByUrl(@NotNull String url);

   @NotNull
   Maybe<Object> stopByUrl(@NotNull String url);

   @NotNull
   Flowable<DownloadProgress> observeProgressByUrl(@NotNull String url, boolean flag);

   /**
    * Each of the six bridges keeps the interface method's parameters, appends the mask and marker,
    * and forwards all of them unchanged to the same-named DownloadServiceDefaults method. They
    * return raw Flowable or Maybe, so callers lose the element type and must cast.
    */
   public static final class DefaultImpls {
      public static Flowable observeProgressByUrl$default(DownloadService service, String url, boolean flag, int mask, Object marker) {
         return DownloadServiceDefaults.observeProgressByUrl(service, url, flag, mask, marker);
      }

      public static Flowable observeTaskProgress$default(DownloadService service, DownloadEntity entity, boolean flag, int mask, Object marker) {
         return DownloadServiceDefaults.observeTaskProgress(service, entity, flag, mask, marker);
      }

      public static Maybe startTasks$default(DownloadService service, List entities, boolean flag, int mask, Object marker) {
         return DownloadServiceDefaults.startTasks(service, entities, flag, mask, marker);
      }

      public static Maybe setStateByUrl$default(DownloadService service, String url, boolean state, int mask, Object marker) {
         return DownloadServiceDefaults.setStateByUrl(service, url, state, mask, marker);
      }

      public static Maybe updateTaskState$default(DownloadService service, DownloadEntity entity, boolean state, int mask, Object marker) {
         return DownloadServiceDefaults.updateTaskState(service, entity, state, mask, marker);
      }

      public static Maybe setMobileDownloadEnabled$default(DownloadService service, boolean enabled, int mask, Object marker) {
         return DownloadServiceDefaults.setMobileDownloadEnabled(service, enabled, mask, marker);
      }

   }
}
