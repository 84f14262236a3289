/*
 * Parcels a single OPRanking.Standing.Competitor, together with its ToalkData and Club, so it can
 * travel as a Parcelable through Parceler's ParcelWrapper. writeToParcel emits a -1 or 1 marker
 * and then the competitor, using writeCompetitor, writeToalkData and writeClub. The Parcel
 * constructor reverses this through readCompetitor, readToalkData and readClub. The per-competitor
 * layout is the same one OPRanking$Standing$$Parcelable writes inside a standing, so a field
 * change in Competitor needs the same change in both classes. Values carry no names and must be
 * read in exactly the order written.
 */
package com.solvotec.toalk.api.SportData.Ranking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OPRanking$Standing$Competitor$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor> {
  /**
   * Android finds this field by name when unparcelling, so it must stay public, static and named
   * CREATOR.
   */
  public static final Creator$$20 CREATOR = new Creator$$20();
  /**
   * The wrapped competitor. It may be null, which is written as a lone -1 marker.
   */
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor;

  /**
   * Stores the competitor as given, without copying, for a later writeToParcel.
   */
  public OPRanking$Standing$Competitor$$Parcelable(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor) {
    this.competitor = competitor;
  }

  /**
   * Reads the leading marker first. Only a value other than -1 leads to readCompetitor; -1 leaves
   * the wrapped competitor null.
   */
  public OPRanking$Standing$Competitor$$Parcelable(Parcel in) {
      com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor;
      if (in.readInt() == -1) {
        competitor = null;
      } else {
        competitor = readCompetitor(in);
      }
      this.competitor = competitor;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      // The marker lets a null competitor round-trip as a single int.
      if (competitor == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        writeCompetitor(competitor, parcel, flags);
      }
  }

  /**
   * Reads each field in writeCompetitor's order. Example: for a competitor with only Points = 10
   * set, the stream starts -1 (AwayAgainst), -1 (toalk_data), -1, -1, -1, -1 (AwayDrawn, HomeWon,
   * AwayFor, Played), then 1, 10 for Points, and continues the same way. Qualification and TeamRef
   * each take one string slot.
   */
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor readCompetitor(Parcel parcel) {
    com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor = new com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor();
      Integer awayAgainst = null;
      // The marker is tested with >= 0. The writer emits only -1 or 1, so this agrees with the ==
      // -1 test used for toalk_data.
      if (parcel.readInt()>=0) {
        awayAgainst = parcel.readInt();
      }
    competitor.AwayAgainst = awayAgainst;
      // A present ToalkData is followed by its own club marker, so a competitor whose toalk_data
      // has no club reads as 1, -1.
      com.solvotec.toalk.api.SportData.ToalkData toalkData;
      if (parcel.readInt() == -1) {
        toalkData = null;
      } else {
        toalkData = readToalkData(parcel);
      }
    competitor.toalk_data = toalkData;
      Integer awayDrawn = null;
      if (parcel.readInt()>=0) {
        awayDrawn = parcel.readInt();
      }
    competitor.AwayDrawn = awayDrawn;
      Integer homeWon = null;
      if (parcel.readInt()>=0) {
        homeWon = parcel.readInt();
      }
    competitor.HomeWon = homeWon;
      Integer awayFor = null;
      if (parcel.readInt()>=0) {
        awayFor = parcel.readInt();
      }
    competitor.AwayFor = awayFor;
      Integer played = null;
      if (parcel.readInt()>=0) {
        played = parcel.readInt();
      }
    competitor.Played = played;
      Integer points = null;
      if (parcel.readInt()>=0) {
        points = parcel.readInt();
      }
    competitor.Points = points;
      Integer homeFor = null;
      if (parcel.readInt()>=0) {
        homeFor = parcel.readInt();
      }
    competitor.HomeFor = homeFor;
      Integer awayPosition = null;
      if (parcel.readInt()>=0) {
        awayPosition = parcel.readInt();
      }
    competitor.AwayPosition = awayPosition;
      Integer awayLost = null;
      if (parcel.readInt()>=0) {
        awayLost = parcel.readInt();
      }
    competitor.AwayLost = awayLost;
      Integer homePoints = null;
      if (parcel.readInt()>=0) {
        homePoints = parcel.readInt();
      }
    competitor.HomePoints = homePoints;
      Integer homePosition = null;
      if (parcel.readInt()>=0) {
        homePosition = parcel.readInt();
      }
    competitor.HomePosition = homePosition;
      Integer homeDrawn = null;
      if (parcel.readInt()>=0) {
        homeDrawn = parcel.readInt();
      }
    competitor.HomeDrawn = homeDrawn;
      Integer homePlayed = null;
      if (parcel.readInt()>=0) {
        homePlayed = parcel.readInt();
      }
    competitor.HomePlayed = homePlayed;
      Integer homeLost = null;
      if (parcel.readInt()>=0) {
        homeLost = parcel.readInt();
      }
    competitor.HomeLost = homeLost;
      Integer lost = null;
      if (parcel.readInt()>=0) {
        lost = parcel.readInt();
      }
    competitor.Lost = lost;
      Integer against = null;
      if (parcel.readInt()>=0) {
        against = parcel.readInt();
      }
    competitor.Against = against;
      Integer position = null;
      if (parcel.readInt()>=0) {
        position = parcel.readInt();
      }
    competitor.Position = position;
      Integer homeAgainst = null;
      if (parcel.readInt()>=0) {
        homeAgainst = parcel.readInt();
      }
    competitor.HomeAgainst = homeAgainst;
      Integer aFor = null;
      if (parcel.readInt()>=0) {
        aFor = parcel.readInt();
      }
    competitor.For = aFor;
      Integer startDayPosition = null;
      if (parcel.readInt()>=0) {
        startDayPosition = parcel.readInt();
      }
    competitor.StartDayPosition = startDayPosition;
    // No marker here: the string slot itself encodes null.
    competitor.Qualification = parcel.readString();
      Integer won = null;
      if (parcel.readInt()>=0) {
        won = parcel.readInt();
      }
    competitor.Won = won;
    competitor.TeamRef = parcel.readString();
      Integer drawn = null;
      if (parcel.readInt()>=0) {
        drawn = parcel.readInt();
      }
    competitor.Drawn = drawn;
      Integer awayPoints = null;
      if (parcel.readInt()>=0) {
        awayPoints = parcel.readInt();
      }
    competitor.AwayPoints = awayPoints;
      Integer awayWon = null;
      if (parcel.readInt()>=0) {
        awayWon = parcel.readInt();
      }
    competitor.AwayWon = awayWon;
      Integer awayPlayed = null;
      if (parcel.readInt()>=0) {
        awayPlayed = parcel.readInt();
      }
    competitor.AwayPlayed = awayPlayed;
    return competitor;
  }

  /**
   * A new ToalkData gets only its club back, set through ToalkData$$PackageHelper to pair with the
   * getter in writeToalkData.
   */
  private com.solvotec.toalk.api.SportData.ToalkData readToalkData(Parcel parcel) {
    com.solvotec.toalk.api.SportData.ToalkData toalkData = new com.solvotec.toalk.api.SportData.ToalkData();
      com.solvotec.toalk.api.Clubs.Club club;
      if (parcel.readInt() == -1) {
        club = null;
      } else {
        club = readClub(parcel);
      }
    com.solvotec.toalk.api.SportData.ToalkData$$PackageHelper.accessToalkData$FS$club(toalkData, club);
    return toalkData;
  }

  /**
   * Reads the nine club strings and then the colors list in writeClub's order. Swapping two of
   * these reads would silently swap the values.
   */
  private com.solvotec.toalk.api.Clubs.Club readClub(Parcel parcel) {
    com.solvotec.toalk.api.Clubs.Club club = new com.solvotec.toalk.api.Clubs.Club();
    club.image = parcel.readString();
    club.fans_number = parcel.readString();
    club.name = parcel.readString();
    club.opta_comp_name = parcel.readString();
    club.tetractis_id = parcel.readString();
    club.official = parcel.readString();
    club.id = parcel.readString();
    club.category = parcel.readString();
    club.opta_id = parcel.readString();
      // a negative size marks a null list
      int colorsSize = parcel.readInt();
      ArrayList<String> colors = null;
      // A size of 0 gives an empty list, while -1 gives null, so the two cases stay distinct.
      if (colorsSize >= 0) {
        colors = new ArrayList<>();
        for (int remaining = colorsSize; remaining > 0; --remaining) {
          colors.add(parcel.readString());
        }
      }
    club.colors = colors;
    return club;
  }

  /**
   * This order is the layout for each competitor, both here and inside a parceled Standing. Any
   * insertion or reordering must be mirrored in readCompetitor of both classes.
   */
  private void writeCompetitor(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor, Parcel parcel, int parcelableFlags) {
      // Negative values still round-trip, because the reader checks only the marker: -3 is written
      // as 1, -3.
      if (competitor.AwayAgainst == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayAgainst);
      }
      if (competitor.toalk_data == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        writeToalkData(competitor.toalk_data, parcel, parcelableFlags);
      }
      if (competitor.AwayDrawn == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayDrawn);
      }
      if (competitor.HomeWon == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomeWon);
      }
      if (competitor.AwayFor == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayFor);
      }
      if (competitor.Played == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.Played);
      }
      if (competitor.Points == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.Points);
      }
      if (competitor.HomeFor == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomeFor);
      }
      if (competitor.AwayPosition == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayPosition);
      }
      if (competitor.AwayLost == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayLost);
      }
      if (competitor.HomePoints == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomePoints);
      }
      if (competitor.HomePosition == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomePosition);
      }
      if (competitor.HomeDrawn == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomeDrawn);
      }
      if (competitor.HomePlayed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomePlayed);
      }
      if (competitor.HomeLost == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomeLost);
      }
      if (competitor.Lost == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.Lost);
      }
      if (competitor.Against == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.Against);
      }
      if (competitor.Position == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.Position);
      }
      if (competitor.HomeAgainst == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.HomeAgainst);
      }
      if (competitor.For == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.For);
      }
      if (competitor.StartDayPosition == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.StartDayPosition);
      }
    // Qualification and TeamRef go through writeString, which handles null without a marker.
    parcel.writeString(competitor.Qualification);
      if (competitor.Won == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.Won);
      }
    parcel.writeString(competitor.TeamRef);
      if (competitor.Drawn == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.Drawn);
      }
      if (competitor.AwayPoints == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayPoints);
      }
      if (competitor.AwayWon == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayWon);
      }
      if (competitor.AwayPlayed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(competitor.AwayPlayed);
      }
  }

  /**
   * Only the club is written, read through ToalkData$$PackageHelper.
   */
  private void writeToalkData(com.solvotec.toalk.api.SportData.ToalkData toalkData, Parcel parcel, int parcelableFlags) {
      if (com.solvotec.toalk.api.SportData.ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        writeClub(com.solvotec.toalk.api.SportData.ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData), parcel, parcelableFlags);
      }
  }

  /**
   * Writes the nine strings and then the colors list. readClub expects the same order.
   */
  private void writeClub(com.solvotec.toalk.api.Clubs.Club club, Parcel parcel, int parcelableFlags) {
    parcel.writeString(club.image);
    parcel.writeString(club.fans_number);
    parcel.writeString(club.name);
    parcel.writeString(club.opta_comp_name);
    parcel.writeString(club.tetractis_id);
    parcel.writeString(club.official);
    parcel.writeString(club.id);
    parcel.writeString(club.category);
    parcel.writeString(club.opta_id);
      if (club.colors == null) {
        parcel.writeInt(-1);
      } else {
        // The size precedes the elements, so the reader knows how many strings to take. A null
        // list writes only -1.
        parcel.writeInt(club.colors.size());
        for (String color : club.colors) {
          parcel.writeString(color);
        }
      }
  }

  @Override
  public com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor getParcel() {
    return this.competitor;
  }

  /**
   * createFromParcel delegates to the Parcel constructor. newArray returns an array of nulls of
   * the requested size.
   */
  public static final class Creator$$20 implements Parcelable.Creator<OPRanking$Standing$Competitor$$Parcelable> {
    @Override
    public OPRanking$Standing$Competitor$$Parcelable createFromParcel(Parcel parcel) {
      return new OPRanking$Standing$Competitor$$Parcelable(parcel);
    }

    @Override
    public OPRanking$Standing$Competitor$$Parcelable[] newArray(int size) {
      return new OPRanking$Standing$Competitor$$Parcelable[size];
    }
  }
}
