/*
 * Flattens an OPCalendarMatch and everything it holds into an Android Parcel and rebuilds it on
 * the other side; the nested data is its MatchInfo, its list of Competitor entries, each
 * Competitor's ToalkData, and that data's Club with its color list. writeToParcel walks the tree
 * depth first through the write helpers. The Parcel constructor, reached through CREATOR, walks it
 * back in exactly the same order through the matching read helpers. A Parcel has no field names,
 * so the two sides agree only by position: every write needs a read of the same type at the same
 * step. Nullable objects and boxed Integers are preceded by an int marker, -1 for null and 1 for
 * present, while lists carry their size or -1.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class OPCalendarMatch$$Parcelable implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch> {

  /**
   * The wrapped match. Null is allowed and is written as a lone -1 marker.
   */
  private com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch calendarMatch$$0;

  /**
   * Holds the given object by reference, so changes made to it before writeToParcel runs show up
   * in the parcel.
   */
  public OPCalendarMatch$$Parcelable(com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch calendarMatch$$2) {
    calendarMatch$$0 = calendarMatch$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // The outer marker lets a null match round-trip: the Parcel constructor reads this int first
    // and stops there when it is -1.
    if (calendarMatch$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeOPCalendarMatch(calendarMatch$$0, parcel$$0, flags);
    }
  }

  /**
   * Writes the match's fields in a fixed order that readOPCalendarMatch mirrors line for line.
   * Moving, adding or removing a field here without the same change there shifts every later read
   * onto the wrong data.
   */
  private void writeOPCalendarMatch(com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch calendarMatch$$1, android.os.Parcel parcel$$1, int flags) {
    // Boxed Integer pattern: null writes only -1, while a value writes 1 and then the number. So
    // timing_id 7 becomes the two ints 1, 7, and the reader takes the second int only after seeing
    // a non-negative marker.
    if (calendarMatch$$1.timing_id == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(calendarMatch$$1.timing_id.intValue());
    }
    // Strings need no marker, since Parcel.writeString encodes null itself and readString returns
    // it.
    parcel$$1.writeString(calendarMatch$$1.period);
    parcel$$1.writeString(calendarMatch$$1.Venue);
    parcel$$1.writeString(calendarMatch$$1.season_name);
    if (calendarMatch$$1.matchInfo == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeMatchInfo(calendarMatch$$1.matchInfo, parcel$$1, flags);
    }
    parcel$$1.writeString(calendarMatch$$1.season_id);
    parcel$$1.writeString(calendarMatch$$1.City);
    parcel$$1.writeString(calendarMatch$$1.detail_id);
    parcel$$1.writeString(calendarMatch$$1.uID);
    if (calendarMatch$$1.timestamp_accuracy_id == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(calendarMatch$$1.timestamp_accuracy_id.intValue());
    }
    parcel$$1.writeString(calendarMatch$$1.competition_name);
    if (calendarMatch$$1.game_system_id == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(calendarMatch$$1.game_system_id.intValue());
    }
    parcel$$1.writeString(calendarMatch$$1.competition_id);
    parcel$$1.writeString(calendarMatch$$1.competition_code);
    // A list writes its size in place of the 1 marker, so an empty list (0) stays distinct from
    // null (-1) and comes back as an empty ArrayList.
    if (calendarMatch$$1.TeamData == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(calendarMatch$$1.TeamData.size());
      for (com.solvotec.toalk.api.SportData.Calendar.Competitor competitor : calendarMatch$$1.TeamData) {
        // Each element also gets its own marker because the list may hold nulls. For two teams
        // with the second one null, the stream is 2, 1, the first team's fields, -1.
        if (competitor == null) {
          parcel$$1.writeInt(-1);
        } else {
          parcel$$1.writeInt(1);
          writeCompetitor(competitor, parcel$$1, flags);
        }
      }
    }
    parcel$$1.writeString(calendarMatch$$1.last_modified);
  }

  /**
   * MatchInfo holds only strings and two Number fields, so it needs no markers beyond the one its
   * caller writes.
   */
  private void writeMatchInfo(com.solvotec.toalk.api.SportData.Calendar.MatchInfo matchInfo$$0, android.os.Parcel parcel$$1, int flags) {
    parcel$$1.writeString(matchInfo$$0.GroupName);
    parcel$$1.writeString(matchInfo$$0.Venue_id);
    parcel$$1.writeString(matchInfo$$0.TZ);
    parcel$$1.writeString(matchInfo$$0.MatchWinner);
    parcel$$1.writeString(matchInfo$$0.Period);
    parcel$$1.writeString(matchInfo$$0.NextMatch);
    parcel$$1.writeString(matchInfo$$0.RoundType);
    parcel$$1.writeString(matchInfo$$0.Date);
    parcel$$1.writeString(matchInfo$$0.Leg);
    parcel$$1.writeString(matchInfo$$0.FirstLegId);
    parcel$$1.writeString(matchInfo$$0.MatchType);
    parcel$$1.writeString(matchInfo$$0.LegWinner);
    // Number goes through writeSerializable, which stores the value by Java serialization and
    // keeps its concrete subtype; readMatchInfo casts it back to Number.
    parcel$$1.writeSerializable(matchInfo$$0.RoundNumber);
    parcel$$1.writeString(matchInfo$$0.NextMatchPosition);
    parcel$$1.writeSerializable(matchInfo$$0.MatchDay);
  }

  /**
   * Each of the five nullable scores uses the -1 / 1 marker pair. readCompetitor must consume them
   * in this same order, with TeamRef between ExtraScore and PenaltyScore, and the ToalkData marker
   * last.
   */
  private void writeCompetitor(com.solvotec.toalk.api.SportData.Calendar.Competitor competitor$$0, android.os.Parcel parcel$$1, int flags) {
    parcel$$1.writeString(competitor$$0.Side);
    if (competitor$$0.NinetyScore == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(competitor$$0.NinetyScore.intValue());
    }
    if (competitor$$0.Score == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(competitor$$0.Score.intValue());
    }
    if (competitor$$0.ExtraScore == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(competitor$$0.ExtraScore.intValue());
    }
    parcel$$1.writeString(competitor$$0.TeamRef);
    if (competitor$$0.PenaltyScore == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(competitor$$0.PenaltyScore.intValue());
    }
    if (competitor$$0.HalfScore == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(competitor$$0.HalfScore.intValue());
    }
    if (competitor$$0.toalkData == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeToalkData(competitor$$0.toalkData, parcel$$1, flags);
    }
  }

  /**
   * ToalkData contributes only its club, so a ToalkData whose club is null costs a single -1 in
   * the stream.
   */
  private void writeToalkData(com.solvotec.toalk.api.SportData.ToalkData toalkData$$0, android.os.Parcel parcel$$1, int flags) {
    // The club is reached through ToalkData$$PackageHelper rather than by direct field access, and
    // it is fetched a second time for the write call.
    if (com.solvotec.toalk.api.SportData.ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData$$0) == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeClub(com.solvotec.toalk.api.SportData.ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData$$0), parcel$$1, flags);
    }
  }

  /**
   * Nine strings in fixed order, then the colors list, matching readClub step for step.
   */
  private void writeClub(com.solvotec.toalk.api.Clubs.Club club$$0, android.os.Parcel parcel$$1, int flags) {
    parcel$$1.writeString(club$$0.image);
    parcel$$1.writeString(club$$0.fans_number);
    parcel$$1.writeString(club$$0.name);
    parcel$$1.writeString(club$$0.opta_comp_name);
    parcel$$1.writeString(club$$0.tetractis_id);
    parcel$$1.writeString(club$$0.official);
    parcel$$1.writeString(club$$0.id);
    parcel$$1.writeString(club$$0.category);
    parcel$$1.writeString(club$$0.opta_id);
    // Size first, then the strings. Individual colors carry no marker because writeString encodes
    // null itself.
    if (club$$0.colors == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(club$$0.colors.size());
      for (String string$$0 : club$$0.colors) {
        parcel$$1.writeString(string$$0);
      }
    }
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped match, which is null if null was wrapped or a -1 marker was read.
   */
  @Override
  public com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch getParcel() {
    return calendarMatch$$0;
  }

  /**
   * Android looks up this public static field by the name CREATOR to rebuild the wrapper, so
   * renaming it breaks unparceling.
   */
  public static final Creator$$15 CREATOR = new Creator$$15();
  public static final class Creator$$15 implements Parcelable.Creator<OPCalendarMatch$$Parcelable> {


    /**
     * Delegates to the Parcel constructor, which does all the reading.
     */
    @Override
    public com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch$$Parcelable(parcel$$3);
    }

    /**
     * Elements of the returned array start out null.
     */
    @Override
    public com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch$$Parcelable[] newArray(int size) {
      return new com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch$$Parcelable[size];
    }
  }

  /**
   * Reads the outer marker written by writeToParcel; any value other than -1 means a match
   * follows.
   */
  public OPCalendarMatch$$Parcelable(android.os.Parcel parcel$$4) {
    com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch calendarMatch$$3;
    if (parcel$$4.readInt() == -1) {
      calendarMatch$$3 = null;
    } else {
      calendarMatch$$3 = readOPCalendarMatch(parcel$$4);
    }
    calendarMatch$$0 = calendarMatch$$3;
  }

  /**
   * Builds a fresh match with the no-argument constructor and assigns fields directly, in the
   * order writeOPCalendarMatch produced them.
   */
  private com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch readOPCalendarMatch(android.os.Parcel parcel$$2) {
    com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch calendarMatch$$4;
    calendarMatch$$4 = new com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch();
    int int$$0 = parcel$$2.readInt();
    // A negative marker means null, and no value int follows it. Otherwise the next int is
    // auto-boxed into the Integer field.
    calendarMatch$$4.timing_id = (int$$0 < 0) ? null : parcel$$2.readInt();
    calendarMatch$$4.period = parcel$$2.readString();
    calendarMatch$$4.Venue = parcel$$2.readString();
    calendarMatch$$4.season_name = parcel$$2.readString();
    // Nested object marker: on -1, readMatchInfo is skipped and no MatchInfo fields are consumed.
    com.solvotec.toalk.api.SportData.Calendar.MatchInfo matchInfo$$1;
    if (parcel$$2.readInt() == -1) {
      matchInfo$$1 = null;
    } else {
      matchInfo$$1 = readMatchInfo(parcel$$2);
    }
    calendarMatch$$4.matchInfo = matchInfo$$1;
    calendarMatch$$4.season_id = parcel$$2.readString();
    calendarMatch$$4.City = parcel$$2.readString();
    calendarMatch$$4.detail_id = parcel$$2.readString();
    calendarMatch$$4.uID = parcel$$2.readString();
    int int$$1 = parcel$$2.readInt();
    calendarMatch$$4.timestamp_accuracy_id = (int$$1 < 0) ? null : parcel$$2.readInt();
    calendarMatch$$4.competition_name = parcel$$2.readString();
    int int$$2 = parcel$$2.readInt();
    calendarMatch$$4.game_system_id = (int$$2 < 0) ? null : parcel$$2.readInt();
    calendarMatch$$4.competition_id = parcel$$2.readString();
    calendarMatch$$4.competition_code = parcel$$2.readString();
    int int$$3 = parcel$$2.readInt();
    java.util.ArrayList<com.solvotec.toalk.api.SportData.Calendar.Competitor> arrayList$$0;
    // A negative size means the list was null. A size of 0 yields an empty list, and the loop is
    // skipped.
    if (int$$3 < 0) {
      arrayList$$0 = null;
    } else {
      arrayList$$0 = new java.util.ArrayList<com.solvotec.toalk.api.SportData.Calendar.Competitor>();
      for (int i$$0 = 0; i$$0 < int$$3; i$$0++) {
        com.solvotec.toalk.api.SportData.Calendar.Competitor competitor$$1;
        // Per-element marker. Null entries are added back so every list position is kept.
        if (parcel$$2.readInt() == -1) {
          competitor$$1 = null;
        } else {
          competitor$$1 = readCompetitor(parcel$$2);
        }
        arrayList$$0.add(competitor$$1);
      }
    }
    calendarMatch$$4.TeamData = arrayList$$0;
    calendarMatch$$4.last_modified = parcel$$2.readString();
    return calendarMatch$$4;
  }

  private com.solvotec.toalk.api.SportData.Calendar.MatchInfo readMatchInfo(android.os.Parcel parcel$$2) {
    com.solvotec.toalk.api.SportData.Calendar.MatchInfo matchInfo$$2;
    matchInfo$$2 = new com.solvotec.toalk.api.SportData.Calendar.MatchInfo();
    matchInfo$$2.GroupName = parcel$$2.readString();
    matchInfo$$2.Venue_id = parcel$$2.readString();
    matchInfo$$2.TZ = parcel$$2.readString();
    matchInfo$$2.MatchWinner = parcel$$2.readString();
    matchInfo$$2.Period = parcel$$2.readString();
    matchInfo$$2.NextMatch = parcel$$2.readString();
    matchInfo$$2.RoundType = parcel$$2.readString();
    matchInfo$$2.Date = parcel$$2.readString();
    matchInfo$$2.Leg = parcel$$2.readString();
    matchInfo$$2.FirstLegId = parcel$$2.readString();
    matchInfo$$2.MatchType = parcel$$2.readString();
    matchInfo$$2.LegWinner = parcel$$2.readString();
    // The cast restores a Number whose concrete type is the one it had when written.
    matchInfo$$2.RoundNumber = (java.lang.Number) parcel$$2.readSerializable();
    matchInfo$$2.NextMatchPosition = parcel$$2.readString();
    matchInfo$$2.MatchDay = (java.lang.Number) parcel$$2.readSerializable();
    return matchInfo$$2;
  }

  /**
   * Reads the five marker-guarded scores and TeamRef in exactly the order writeCompetitor wrote
   * them, then the ToalkData marker.
   */
  private com.solvotec.toalk.api.SportData.Calendar.Competitor readCompetitor(android.os.Parcel parcel$$2) {
    com.solvotec.toalk.api.SportData.Calendar.Competitor competitor$$2;
    competitor$$2 = new com.solvotec.toalk.api.SportData.Calendar.Competitor();
    competitor$$2.Side = parcel$$2.readString();
    int int$$4 = parcel$$2.readInt();
    competitor$$2.NinetyScore = (int$$4 < 0) ? null : parcel$$2.readInt();
    int int$$5 = parcel$$2.readInt();
    competitor$$2.Score = (int$$5 < 0) ? null : parcel$$2.readInt();
    int int$$6 = parcel$$2.readInt();
    competitor$$2.ExtraScore = (int$$6 < 0) ? null : parcel$$2.readInt();
    competitor$$2.TeamRef = parcel$$2.readString();
    int int$$7 = parcel$$2.readInt();
    competitor$$2.PenaltyScore = (int$$7 < 0) ? null : parcel$$2.readInt();
    int int$$8 = parcel$$2.readInt();
    competitor$$2.HalfScore = (int$$8 < 0) ? null : parcel$$2.readInt();
    com.solvotec.toalk.api.SportData.ToalkData toalkData$$1;
    if (parcel$$2.readInt() == -1) {
      toalkData$$1 = null;
    } else {
      toalkData$$1 = readToalkData(parcel$$2);
    }
    competitor$$2.toalkData = toalkData$$1;
    return competitor$$2;
  }

  private com.solvotec.toalk.api.SportData.ToalkData readToalkData(android.os.Parcel parcel$$2) {
    com.solvotec.toalk.api.SportData.ToalkData toalkData$$2;
    toalkData$$2 = new com.solvotec.toalk.api.SportData.ToalkData();
    com.solvotec.toalk.api.Clubs.Club club$$2;
    if (parcel$$2.readInt() == -1) {
      club$$2 = null;
    } else {
      club$$2 = readClub(parcel$$2);
    }
    // The club is assigned through the helper even when it is null, so the rebuilt ToalkData ends
    // up with a null club in that case.
    com.solvotec.toalk.api.SportData.ToalkData$$PackageHelper.accessToalkData$FS$club(toalkData$$2, club$$2);
    return toalkData$$2;
  }

  private com.solvotec.toalk.api.Clubs.Club readClub(android.os.Parcel parcel$$2) {
    com.solvotec.toalk.api.Clubs.Club club$$2;
    club$$2 = new com.solvotec.toalk.api.Clubs.Club();
    club$$2.image = parcel$$2.readString();
    club$$2.fans_number = parcel$$2.readString();
    club$$2.name = parcel$$2.readString();
    club$$2.opta_comp_name = parcel$$2.readString();
    club$$2.tetractis_id = parcel$$2.readString();
    club$$2.official = parcel$$2.readString();
    club$$2.id = parcel$$2.readString();
    club$$2.category = parcel$$2.readString();
    club$$2.opta_id = parcel$$2.readString();
    // Color list size, or negative for a null list; each color is then read as a plain string that
    // may be null.
    int int$$9 = parcel$$2.readInt();
    java.util.ArrayList<java.lang.String> arrayList$$1;
    if (int$$9 < 0) {
      arrayList$$1 = null;
    } else {
      arrayList$$1 = new java.util.ArrayList<java.lang.String>();
      for (int i$$1 = 0; i$$1 < int$$9; i$$1++) {
        java.lang.String string$$2;
        string$$2 = parcel$$2.readString();
        arrayList$$1.add(string$$2);
      }
    }
    club$$2.colors = arrayList$$1;
    return club$$2;
  }
}
