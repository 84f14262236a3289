/*
 * Flattens an OPRanking.Standing into an Android Parcel and rebuilds it on the other side, so a
 * Standing can travel as a Parcelable through Parceler's ParcelWrapper interface. The parts
 * carried are its competitors list, each competitor's ToalkData and Club, and its Round.
 * writeToParcel calls writeStanding, which descends into writeCompetitor, writeToalkData,
 * writeClub and writeRound. The Parcel constructor mirrors that path with readStanding,
 * readCompetitor, readToalkData, readClub and readRound. Every nullable object or Integer is
 * preceded by an int marker, -1 for null and 1 for present, and every list by its size or -1. A
 * Parcel carries no field names, so the read methods must consume values in exactly the order the
 * write methods emit them.
 */
package com.solvotec.toalk.api.SportData.Ranking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OPRanking$Standing$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing> {
  /**
   * Android finds this field by name when unparcelling, so it must stay public, static and named
   * CREATOR.
   */
  public static final Creator$$18 CREATOR = new Creator$$18();
  /**
   * The wrapped value. It may be null: writeToParcel records null as a -1 marker, and the Parcel
   * constructor turns that marker back into null.
   */
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing standing;

  /**
   * Wraps an existing Standing for writing. The object is stored as given, not copied, so changes
   * made to it before writeToParcel show up in what is written.
   */
  public OPRanking$Standing$$Parcelable(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing standing) {
    this.standing = standing;
  }

  /**
   * Rebuilds the wrapper from a Parcel positioned at data written by writeToParcel. The first int
   * is the null marker, and the Standing's fields are read only when that marker is not -1.
   */
  public OPRanking$Standing$$Parcelable(Parcel in) {
      com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing standing;
      if (in.readInt() == -1) {
        standing = null;
      } else {
        standing = readStanding(in);
      }
      this.standing = standing;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      // The leading marker lets a null Standing round-trip. The reader tests for exactly -1, so
      // any other value means a Standing follows.
      if (standing == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        writeStanding(standing, parcel, flags);
      }
  }

  /**
   * Reads competitors, then round, then match_day, matching writeStanding. Example: a Standing
   * with two competitors (the second null), no round and match day 7 is read as 2, then 1 and the
   * first competitor's fields, then -1 for the null entry, -1 for the round, and finally 1, 7.
   */
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing readStanding(Parcel parcel) {
    // The Standing is created empty and then filled field by field through its package-visible
    // fields.
    com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing standing = new com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing();
      // a negative size marks a null list
      int competitorsSize = parcel.readInt();
      ArrayList<OPRanking.Standing.Competitor> competitors = null;
      // A size of 0 yields an empty list rather than null, so the difference between an empty and
      // a missing competitors list survives the round trip.
      if (competitorsSize >= 0) {
        competitors = new ArrayList<>();
        // Each element carries its own marker, so null entries are kept at their positions in the
        // list.
        for (int remaining = competitorsSize; remaining > 0; --remaining) {
          com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor;
          if (parcel.readInt() == -1) {
            competitor = null;
          } else {
            competitor = readCompetitor(parcel);
          }
          competitors.add(competitor);
        }
      }
    standing.competitors = competitors;
      com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round;
      if (parcel.readInt() == -1) {
        round = null;
      } else {
        round = readRound(parcel);
      }
    standing.round = round;
      Integer matchDay = null;
      // Integer markers are tested with >= 0 rather than == -1. The writer only emits -1 or 1, so
      // both tests agree. The value itself may be negative because only the marker is checked: -3
      // is written as 1, -3 and read back as -3.
      if (parcel.readInt()>=0) {
        matchDay = parcel.readInt();
      }
    standing.match_day = matchDay;
    return standing;
  }

  /**
   * Reads the competitor's fields in the fixed order written by writeCompetitor. Each Integer is a
   * marker plus a value, toalk_data is a marker plus a ToalkData, and Qualification and TeamRef
   * are plain strings.
   */
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor readCompetitor(Parcel parcel) {
    com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor = new com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor();
      Integer awayAgainst = null;
      if (parcel.readInt()>=0) {
        awayAgainst = parcel.readInt();
      }
    competitor.AwayAgainst = awayAgainst;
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
    // A string needs no separate marker, because Parcel.writeString accepts null and readString
    // returns it. Qualification therefore occupies a single slot between StartDayPosition and Won.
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
   * The ToalkData is rebuilt empty and only its club is restored. The club is set through
   * ToalkData$$PackageHelper rather than by direct assignment, which pairs with the getter that
   * writeToalkData uses.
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
   * Reads nine strings in the order image, fans_number, name, opta_comp_name, tetractis_id,
   * official, id, category, opta_id. It then reads the colors list as a size followed by that many
   * strings, matching writeClub.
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
      int colorsSize = parcel.readInt();
      ArrayList<String> colors = null;
      // As with competitors, a size of -1 gives a null colors list and 0 gives an empty one.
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
   * A Round is two strings with no markers: name first, then id.
   */
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round readRound(Parcel parcel) {
    com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round = new com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round();
    round.name = parcel.readString();
    round.id = parcel.readString();
    return round;
  }

  /**
   * Emits the layout readStanding expects: the competitor list size or -1, each element as a
   * marker plus its fields, then the round marker and fields, then match_day as a marker plus
   * value. Reordering any block here without the same change in readStanding shifts every later
   * read.
   */
  private void writeStanding(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing standing, Parcel parcel, int parcelableFlags) {
      if (standing.competitors == null) {
        parcel.writeInt(-1);
      } else {
        // The size is written before the elements so the reader knows how many element blocks
        // follow. A null element still counts toward the size.
        parcel.writeInt(standing.competitors.size());
        for (OPRanking.Standing.Competitor competitor : standing.competitors) {
          if (competitor == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            writeCompetitor(competitor, parcel, parcelableFlags);
          }
        }
      }
      if (standing.round == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        writeRound(standing.round, parcel, parcelableFlags);
      }
      // A match_day of 7 becomes the ints 1, 7. A null match_day becomes the single int -1, so the
      // reader consumes only one int for it.
      if (standing.match_day == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(standing.match_day);
      }
  }

  /**
   * The field order here defines the layout on the Parcel. It is neither alphabetical nor
   * declaration order. readCompetitor in this class and in
   * OPRanking$Standing$Competitor$$Parcelable both follow it, so all three must change together.
   */
  private void writeCompetitor(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Competitor competitor, Parcel parcel, int parcelableFlags) {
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
    // Written without a marker, since writeString handles null itself.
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
   * Only the club is written, read through ToalkData$$PackageHelper. readToalkData restores just
   * that field on a new ToalkData.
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
   * Writes the nine strings, then the colors list, in the order readClub reads them.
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
        // Example: colors ["red", "blue"] are written as 2, "red", "blue". An empty list is
        // written as just 0, and a null list as just -1.
        parcel.writeInt(club.colors.size());
        for (String color : club.colors) {
          parcel.writeString(color);
        }
      }
  }

  private void writeRound(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round, Parcel parcel, int parcelableFlags) {
    parcel.writeString(round.name);
    parcel.writeString(round.id);
  }

  @Override
  public com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing getParcel() {
    return this.standing;
  }

  /**
   * createFromParcel delegates to the Parcel constructor. newArray only allocates an array of
   * nulls of the given size.
   */
  public static final class Creator$$18 implements Parcelable.Creator<OPRanking$Standing$$Parcelable> {
    @Override
    public OPRanking$Standing$$Parcelable createFromParcel(Parcel parcel) {
      return new OPRanking$Standing$$Parcelable(parcel);
    }

    @Override
    public OPRanking$Standing$$Parcelable[] newArray(int size) {
      return new OPRanking$Standing$$Parcelable[size];
    }
  }
}
