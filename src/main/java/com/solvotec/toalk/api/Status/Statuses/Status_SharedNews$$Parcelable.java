/*
 * Turns a Status_SharedNews into an Android Parcel and rebuilds it, so the object can be passed
 * through the Parceler ParcelWrapper contract. writeToParcel walks the object with helper writers
 * for its owner, shared news, source status and user list. The Parcel constructor repeats that
 * walk with matching readers. Each nullable reference is preceded by an int marker, -1 for null
 * and 1 otherwise. The read side must take fields in exactly the write order, because the Parcel
 * carries no field names.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GNews$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.GStatus$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class Status_SharedNews$$Parcelable
        implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.Statuses.Status_SharedNews> {

  /**
   * The wrapped object; null is allowed and round-trips as a single -1 marker.
   */
  private com.solvotec.toalk.api.Status.Statuses.Status_SharedNews status$$0;

  public Status_SharedNews$$Parcelable(com.solvotec.toalk.api.Status.Statuses.Status_SharedNews status$$2) {
    status$$0 = status$$2;
  }

  /**
   * The top-level marker lets a null status be written and read back as null instead of failing
   * inside writeSharedNews.
   */
  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    if (status$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeSharedNews(status$$0, parcel$$0, flags);
    }
  }

  /**
   * Writes in a fixed order: owner, shared news, source status, user list, then eight strings.
   * readSharedNews reads the same sequence, so reordering or adding a field here needs the same
   * change there.
   */
  private void writeSharedNews(com.solvotec.toalk.api.Status.Statuses.Status_SharedNews status, Parcel parcel$$1, int flags) 
  {
    if (status.owner == null)
    {
      parcel$$1.writeInt(-1);
    } 
    else 
    {
      parcel$$1.writeInt(1);
      writeOwner(status.owner, parcel$$1, flags);
    }
    
    if (status.shared == null)
    {
      parcel$$1.writeInt(-1);
    } 
    else 
    {
      parcel$$1.writeInt(1);
      writeNews(status.shared, parcel$$1, flags);
    }
    
    if (status.source == null) 
    {
      parcel$$1.writeInt(-1);
    } 
    else 
    {
      parcel$$1.writeInt(1);
      writeSourceStatus(status.source, parcel$$1, flags);
    }
    
    // The list slot holds -1 for a null list, otherwise the element count; a count of 0 writes
    // nothing more. Each element then gets its own marker so null entries survive, e.g. [a, null]
    // writes 2, then 1 and a's data, then -1.
    if (status.users == null) 
    {
      parcel$$1.writeInt(-1);
    } 
    else 
    {
      parcel$$1.writeInt(status.users.size());
      for (com.solvotec.toalk.api.Status.GElem.Owner owner$$0 : status.users) {
        if (owner$$0 == null) {
          parcel$$1.writeInt(-1);
        } else {
          parcel$$1.writeInt(1);
          writeOwner(owner$$0, parcel$$1, flags);
        }
      }
    }
    
    // writeString can carry null, so these strings need no marker of their own.
    parcel$$1.writeString(status.likes_count);
    parcel$$1.writeString(status.creation_time);
    parcel$$1.writeString(status.feed_image);
    parcel$$1.writeString(status.comments_count);
    parcel$$1.writeString(status.description);
    parcel$$1.writeString(status._id);
    parcel$$1.writeString(status.title);
    parcel$$1.writeString(status.type);
  }

  /**
   * Owner data goes through Owner$$Parcelable on both sides, since readOwner uses the same class,
   * so the two agree on the layout.
   */
  private void writeOwner(com.solvotec.toalk.api.Status.GElem.Owner owner, Parcel parcel$$1, int flags) {
    new Owner$$Parcelable(owner).writeToParcel(parcel$$1, flags);
  }

  /**
   * Eleven GNews strings, get through the package helper and read back by readNews in this same
   * order.
   */
  private void writeNews(com.solvotec.toalk.api.Status.GElem.GNews gNews, Parcel parcel$$1, int flags)
  {
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$likes_count(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$creation_time(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$comments_count(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$link(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$description(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$source_picture(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$title(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$news_id(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$picture(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$notlikes_count(gNews));
    parcel$$1.writeString(GNews$$PackageHelper.accessGNews$FG$source_name(gNews));
  }

  /**
   * Six GStatus strings; readSourceStatus must read them in this order.
   */
  private void writeSourceStatus(com.solvotec.toalk.api.Status.GElem.GStatus status, Parcel parcel$$1, int flags)
  {
    parcel$$1.writeString(GStatus$$PackageHelper.accessGStatus$FG$likes_count(status));
    parcel$$1.writeString(GStatus$$PackageHelper.accessGStatus$FG$creation_time(status));
    parcel$$1.writeString(GStatus$$PackageHelper.accessGStatus$FG$status_id(status));
    parcel$$1.writeString(GStatus$$PackageHelper.accessGStatus$FG$comments_count(status));
    parcel$$1.writeString(GStatus$$PackageHelper.accessGStatus$FG$text(status));
    parcel$$1.writeString(GStatus$$PackageHelper.accessGStatus$FG$notlikes_count(status));
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.solvotec.toalk.api.Status.Statuses.Status_SharedNews getParcel() {
    return status$$0;
  }

  /**
   * Android looks this field up by name when unmarshalling; createFromParcel routes to the Parcel
   * constructor.
   */
  public static final Creator$$35 CREATOR = new Creator$$35();

  public static final class Creator$$35 implements Parcelable.Creator<Status_SharedNews$$Parcelable> {
    @Override public Status_SharedNews$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Status_SharedNews$$Parcelable(parcel$$3);
    }

    @Override public Status_SharedNews$$Parcelable[] newArray(int size) {
      return new Status_SharedNews$$Parcelable[size];
    }
  }

  /**
   * Reads the top-level marker written by writeToParcel; -1 gives a null wrapped object.
   */
  public Status_SharedNews$$Parcelable(Parcel parcel$$3) {
    com.solvotec.toalk.api.Status.Statuses.Status_SharedNews status$$1;
    if (parcel$$3.readInt() == -1) {
      status$$1 = null;
    } else {
      status$$1 = readSharedNews(parcel$$3);
    }
    status$$0 = status$$1;
  }

  private com.solvotec.toalk.api.Status.Statuses.Status_SharedNews readSharedNews(Parcel parcel$$3) {
    com.solvotec.toalk.api.Status.Statuses.Status_SharedNews status;

    // Built with the no-arg constructor and then filled field by field, so any values that
    // constructor sets are overwritten below.
    status = new com.solvotec.toalk.api.Status.Statuses.Status_SharedNews();

    com.solvotec.toalk.api.Status.GElem.Owner owner = null;

    if (parcel$$3.readInt() == -1)
    {
      owner = null;
    } 
    else
    {
      owner = readOwner(parcel$$3);
    }
    
    status.owner = owner;

    com.solvotec.toalk.api.Status.GElem.GNews gNews = null;

    if (parcel$$3.readInt() == -1)
    {
      gNews = null;
    } 
    else 
    {
      gNews = readNews(parcel$$3);
    }
    
    status.shared = gNews;
    
    com.solvotec.toalk.api.Status.GElem.GStatus gStatus = null;
    
    if (parcel$$3.readInt() == -1) 
    {
      gStatus = null;
    } 
    else 
    {
      gStatus = readSourceStatus(parcel$$3);
    }
    
    status.source = gStatus;
    
    // A negative count means a null list was written, so users ends up null and replaces the empty
    // list from the field initializer. Otherwise each of the count entries is read after its own
    // marker, and a -1 marker adds a null entry.
    int count = parcel$$3.readInt();
    List<com.solvotec.toalk.api.Status.GElem.Owner> list = null;
    
    if (count >= 0) 
    {
      list = new ArrayList<com.solvotec.toalk.api.Status.GElem.Owner>();

      for (int i = 0; i < count; i++) {
        owner = null;
        if (parcel$$3.readInt() == -1)
        {
          owner = null;
        }
        else
        {
          owner = readOwner(parcel$$3);
        }
        list.add(owner);
      }
    }
    // The cast holds because list is either null or the ArrayList built above.
    status.users = (java.util.ArrayList<com.solvotec.toalk.api.Status.GElem.Owner>)list;
    
    // The same order as the writeString calls at the end of writeSharedNews.
    status.likes_count = parcel$$3.readString();
    status.creation_time = parcel$$3.readString();
    status.feed_image = parcel$$3.readString();
    status.comments_count = parcel$$3.readString();
    status.description = parcel$$3.readString();
    status._id = parcel$$3.readString();
    status.title = parcel$$3.readString();
    status.type = parcel$$3.readString();
    return status;
  }

  private com.solvotec.toalk.api.Status.GElem.Owner readOwner(Parcel parcel$$3) {
    return new Owner$$Parcelable(parcel$$3).getParcel();
  }

  /**
   * Fills a new GStatus from six strings in writeSourceStatus order.
   */
  private com.solvotec.toalk.api.Status.GElem.GStatus readSourceStatus(Parcel parcel$$3)
  {
    com.solvotec.toalk.api.Status.GElem.GStatus gStatus = new com.solvotec.toalk.api.Status.GElem.GStatus();
    GStatus$$PackageHelper.accessGStatus$FS$likes_count(gStatus, parcel$$3.readString());
    GStatus$$PackageHelper.accessGStatus$FS$creation_time(gStatus, parcel$$3.readString());
    GStatus$$PackageHelper.accessGStatus$FS$status_id(gStatus, parcel$$3.readString());
    GStatus$$PackageHelper.accessGStatus$FS$comments_count(gStatus, parcel$$3.readString());
    GStatus$$PackageHelper.accessGStatus$FS$text(gStatus, parcel$$3.readString());
    GStatus$$PackageHelper.accessGStatus$FS$notlikes_count(gStatus, parcel$$3.readString());
    return gStatus;
  }

  /**
   * Fills a new GNews from eleven strings in writeNews order.
   */
  private com.solvotec.toalk.api.Status.GElem.GNews readNews(Parcel parcel$$3)
  {
    com.solvotec.toalk.api.Status.GElem.GNews gNews = new GNews();
    GNews$$PackageHelper.accessGNews$FS$likes_count(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$creation_time(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$comments_count(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$link(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$description(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$source_picture(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$title(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$news_id(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$picture(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$notlikes_count(gNews, parcel$$3.readString());
    GNews$$PackageHelper.accessGNews$FS$source_name(gNews, parcel$$3.readString());
    return gNews;
  }
}
