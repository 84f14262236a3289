/*
 * Models one live match document for Gson, which maps each JSON key named in an @SerializedName
 * annotation onto a field and leaves the field null when that key is missing. The top level
 * carries the competition, the match header, the officials, the venue, a timing Stat, the teams
 * with their squads, and per-side TeamData holding line-ups, goals, bookings and substitutions.
 * Line-up and event entries name players and teams through string fields such as PlayerRef and
 * TeamRef, and nothing here looks those up in the teams list. Accessors read or replace fields
 * directly with no validation.
 */
package com.solvotec.toalk.api.SportData.Match;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLiveMatch {


    /**
     * Keys at this level mix lowercase names (competition, match, id, type) with capitalised ones
     * (MatchOfficial, Stat, Venue, Team, TeamData), and Gson matches them case-sensitively, so
     * each string must match the feed exactly.
     */
    @SerializedName("competition")
    Competition competition;
    @SerializedName("match")
    Match match;
    @SerializedName("id")
    String id;
    @SerializedName("type")
    String type;
    @SerializedName("MatchOfficial")
    MatchOfficial matchOfficial;
    /**
     * Filled from a JSON array; the field is null when the key is absent and an empty list when
     * the array is empty.
     */
    @SerializedName("AssistantOfficials")
    ArrayList<AssistantOfficials> assistantOfficialses;
    /**
     * Typed as the top-level Stat class with match timing counters, which is a different type from
     * Competition.Stat even though both share the simple name.
     */
    @SerializedName("Stat")
    Stat stat;
    @SerializedName("Venue")
    Venue venue;
    /**
     * Team carries squad details and TeamData carries per-side match events; they are two separate
     * lists, and nothing in this class pairs an entry of one with an entry of the other.
     */
    @SerializedName("Team")
    ArrayList<Team> teams;
    @SerializedName("TeamData")
    ArrayList<TeamData> teamData;

    public Competition getCompetition() {
        return competition;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MatchOfficial getMatchOfficial() {
        return matchOfficial;
    }

    public void setMatchOfficial(MatchOfficial matchOfficial) {
        this.matchOfficial = matchOfficial;
    }

    /**
     * Returns the stored list without copying, so a caller's edits change this object too; every
     * list getter in this file behaves the same way.
     */
    public ArrayList<AssistantOfficials> getAssistantOfficialses() {
        return assistantOfficialses;
    }

    public void setAssistantOfficialses(ArrayList<AssistantOfficials> assistantOfficialses) {
        this.assistantOfficialses = assistantOfficialses;
    }

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public ArrayList<Team> getTeams() {
        return teams;
    }

    public void setTeams(ArrayList<Team> teams) {
        this.teams = teams;
    }

    public ArrayList<TeamData> getTeamData() {
        return teamData;
    }

    public void setTeamData(ArrayList<TeamData> teamData) {
        this.teamData = teamData;
    }


    /**
     * Like every nested class in this file, this is an inner (non-static) class, so code that
     * builds one by hand needs an enclosing instance, as in match.new Venue().
     */
    public class Venue {

        @SerializedName("Name")
        String Name;
        @SerializedName("uID")
        String uID;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getuID() {
            return uID;
        }

        public void setuID(String uID) {
            this.uID = uID;
        }

    }

    /**
     * A team groups its identity strings, a player list read from the key Player, and one
     * TeamOfficial read from the key TeamOfficial, which is a single object rather than a list.
     */
    public class Team {

        @SerializedName("Country")
        String Country;
        @SerializedName("uID")
        String uID;
        @SerializedName("Name")
        String Name;
        @SerializedName("Player")
        ArrayList<Player> players;
        @SerializedName("TeamOfficial")
        TeamOfficial teamOfficial;

        public TeamOfficial getTeamOfficial() {
            return teamOfficial;
        }

        public void setTeamOfficial(TeamOfficial teamOfficial) {
            this.teamOfficial = teamOfficial;
        }

        public ArrayList<Player> getPlayers() {
            return players;
        }

        public void setPlayers(ArrayList<Player> players) {
            this.players = players;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getuID() {
            return uID;
        }

        public void setuID(String uID) {
            this.uID = uID;
        }


        public class TeamOfficial {


            @SerializedName("Type")
            String Type;


            /**
             * This PersonName is the class nested in TeamOfficial; Player declares its own
             * PersonName below with the same three fields, but the two are distinct types, so a
             * value of one cannot be assigned to the other's field.
             */
            @SerializedName("PersonName")
            PersonName personName;
            @SerializedName("uID")
            String uID;

            public PersonName getPersonName() {
                return personName;
            }

            public void setPersonName(PersonName personName) {
                this.personName = personName;
            }

            public String getuID() {
                return uID;
            }

            public void setuID(String uID) {
                this.uID = uID;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public class PersonName {

                @SerializedName("Last")
                String Last;

                /**
                 * The accessors sit between the field declarations here; Gson binds by field and
                 * annotation, so the order of members has no effect on parsing.
                 */
                public String getKnown() {
                    return Known;
                }

                public void setKnown(String known) {
                    Known = known;
                }

                @SerializedName("Known")
                String Known;
                @SerializedName("First")
                String First;

                public String getLast() {
                    return Last;
                }

                public void setLast(String last) {
                    Last = last;
                }

                public String getFirst() {
                    return First;
                }

                public void setFirst(String first) {
                    First = first;
                }
            }
        }

        public class Player {
            @SerializedName("PersonName")
            PersonName personName;

            public PersonName getPersonName() {
                return personName;
            }

            public void setPersonName(PersonName personName) {
                this.personName = personName;
            }

            public String getuID() {
                return uID;
            }

            public void setuID(String uID) {
                this.uID = uID;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String position) {
                Position = position;
            }

            /**
             * Position is a plain string on the squad entry, while the line-up entries in TeamData
             * carry Position and SubPosition as separate strings.
             */
            @SerializedName("uID")
            String uID;

            @SerializedName("Position")
            String Position;

            public class PersonName {

                @SerializedName("Last")
                String Last;

                public String getKnown() {
                    return Known;
                }

                public void setKnown(String known) {
                    Known = known;
                }

                @SerializedName("Known")
                String Known;
                @SerializedName("First")
                String First;

                public String getLast() {
                    return Last;
                }

                public void setLast(String last) {
                    Last = last;
                }

                public String getFirst() {
                    return First;
                }

                public void setFirst(String first) {
                    First = first;
                }
            }
        }

    }

    /**
     * One side's record for the match: Score, Side and TeamRef stay as raw strings, and each of
     * the four lists comes from a singular key (Booking, PlayerLineUp, Substitution, Goal) that is
     * expected to hold an array.
     */
    public class TeamData {

        @SerializedName("Score")
        String Score;
        @SerializedName("Side")
        String Side;
        @SerializedName("TeamRef")
        String TeamRef;
        /**
         * Gson fills an ArrayList only from a JSON array, so if the feed sends a single object
         * under one of these keys, the whole parse fails with a syntax exception instead of
         * producing a one-element list.
         */
        @SerializedName("Booking")
        ArrayList<Booking> bookings;
        @SerializedName("PlayerLineUp")
        ArrayList<PlayerLineUp> playerLineUps;
        @SerializedName("Substitution")
        ArrayList<Substitution> substitutions;
        @SerializedName("Goal")
        ArrayList<Goal> goals;

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }

        public String getSide() {
            return Side;
        }

        public void setSide(String side) {
            Side = side;
        }

        public String getTeamRef() {
            return TeamRef;
        }

        public void setTeamRef(String teamRef) {
            TeamRef = teamRef;
        }

        public ArrayList<Booking> getBookings() {
            return bookings;
        }

        public void setBookings(ArrayList<Booking> bookings) {
            this.bookings = bookings;
        }

        public ArrayList<PlayerLineUp> getPlayerLineUps() {
            return playerLineUps;
        }

        public void setPlayerLineUps(ArrayList<PlayerLineUp> playerLineUps) {
            this.playerLineUps = playerLineUps;
        }

        public ArrayList<Substitution> getSubstitutions() {
            return substitutions;
        }

        public void setSubstitutions(ArrayList<Substitution> substitutions) {
            this.substitutions = substitutions;
        }

        public ArrayList<Goal> getGoals() {
            return goals;
        }

        public void setGoals(ArrayList<Goal> goals) {
            this.goals = goals;
        }


        public class PlayerLineUp {
            /**
             * ShirtNumber and Captain are boxed Integers, so a missing key leaves null, and
             * assigning that to an int throws NullPointerException. This differs from OPLineUp,
             * where ShirtNumber is a String.
             */
            @SerializedName("ShirtNumber")
            Integer ShirtNumber;
            @SerializedName("SubPosition")
            String SubPosition;
            @SerializedName("Position")
            String Position;
            @SerializedName("PlayerRef")
            String PlayerRef;
            /**
             * Captain is kept as the number from the feed; no boolean is derived from it here.
             */
            @SerializedName("Captain")
            Integer Captain;
            @SerializedName("Status")
            String Status;

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                Status = status;
            }

            public Integer getCaptain() {
                return Captain;
            }

            public void setCaptain(Integer captain) {
                Captain = captain;
            }

            public Integer getShirtNumber() {
                return ShirtNumber;
            }

            public void setShirtNumber(Integer shirtNumber) {
                ShirtNumber = shirtNumber;
            }

            public String getSubPosition() {
                return SubPosition;
            }

            public void setSubPosition(String subPosition) {
                SubPosition = subPosition;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String position) {
                Position = position;
            }

            public String getPlayerRef() {
                return PlayerRef;
            }

            public void setPlayerRef(String playerRef) {
                PlayerRef = playerRef;
            }
        }

        public class Substitution {
            @SerializedName("uID")
            String uID;
            @SerializedName("Period")
            String Period;
            /**
             * Time and EventNumber are Integers, while TimeStamp stays as the raw string; no date
             * parsing happens in this class, and the same split holds in Goal and Booking.
             */
            @SerializedName("Time")
            Integer Time;
            @SerializedName("EventNumber")
            Integer EventNumber;
            @SerializedName("SubstitutePosition")
            String SubstitutePosition;
            /**
             * SubOff and SubOn are kept as strings, in the same way as PlayerRef elsewhere;
             * nothing here ties them to a PlayerLineUp entry.
             */
            @SerializedName("SubOff")
            String SubOff;
            @SerializedName("SubOn")
            String SubOn;
            @SerializedName("EventID")
            String EventID;
            @SerializedName("TimeStamp")
            String TimeStamp;
            @SerializedName("Reason")
            String Reason;

            public String getEventID() {
                return EventID;
            }

            public void setEventID(String eventID) {
                EventID = eventID;
            }

            public Integer getEventNumber() {
                return EventNumber;
            }

            public void setEventNumber(Integer eventNumber) {
                EventNumber = eventNumber;
            }

            public String getPeriod() {
                return Period;
            }

            public void setPeriod(String period) {
                Period = period;
            }

            public String getReason() {
                return Reason;
            }

            public void setReason(String reason) {
                Reason = reason;
            }

            public String getSubOff() {
                return SubOff;
            }

            public void setSubOff(String subOff) {
                SubOff = subOff;
            }

            public String getSubOn() {
                return SubOn;
            }

            public void setSubOn(String subOn) {
                SubOn = subOn;
            }

            public String getSubstitutePosition() {
                return SubstitutePosition;
            }

            public void setSubstitutePosition(String substitutePosition) {
                SubstitutePosition = substitutePosition;
            }

            public Integer getTime() {
                return Time;
            }

            public void setTime(Integer time) {
                Time = time;
            }

            public String getTimeStamp() {
                return TimeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                TimeStamp = timeStamp;
            }

            public String getuID() {
                return uID;
            }

            public void setuID(String uID) {
                this.uID = uID;
            }

        }

        public class Goal {
            @SerializedName("uID")
            String uID;
            @SerializedName("Period")
            String Period;
            @SerializedName("Time")
            Integer Time;
            @SerializedName("EventNumber")
            Integer EventNumber;
            @SerializedName("PlayerRef")
            String PlayerRef;
            @SerializedName("Type")
            String Type;
            @SerializedName("EventID")
            String EventID;
            @SerializedName("TimeStamp")
            String TimeStamp;
            /**
             * The assisting player arrives as a nested object under the key Assist, which is null
             * when the goal has none in the feed.
             */
            @SerializedName("Assist")
            Assist assist;

            public String getEventID() {
                return EventID;
            }

            public void setEventID(String eventID) {
                EventID = eventID;
            }

            public Integer getEventNumber() {
                return EventNumber;
            }

            public void setEventNumber(Integer eventNumber) {
                EventNumber = eventNumber;
            }

            public String getPeriod() {
                return Period;
            }

            public void setPeriod(String period) {
                Period = period;
            }

            public String getPlayerRef() {
                return PlayerRef;
            }

            public void setPlayerRef(String playerRef) {
                PlayerRef = playerRef;
            }

            public Integer getTime() {
                return Time;
            }

            public void setTime(Integer time) {
                Time = time;
            }

            public String getTimeStamp() {
                return TimeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                TimeStamp = timeStamp;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getuID() {
                return uID;
            }

            public void setuID(String uID) {
                this.uID = uID;
            }

            public Assist getAssist() {
                return assist;
            }

            public void setAssist(Assist assist) {
                this.assist = assist;
            }

            /**
             * Assist declares no accessors, so its PlayerRef can be read directly only by code in
             * this package or by reflection, as Gson does when filling it.
             */
            public class Assist {
                @SerializedName("PlayerRef")
                String PlayerRef;
            }

        }


        /**
         * Card and CardType come from separate keys and are stored independently of each other.
         */
        public class Booking {
            @SerializedName("EventID")
            String EventID;
            @SerializedName("Period")
            String Period;
            @SerializedName("Time")
            Integer Time;
            @SerializedName("EventNumber")
            Integer EventNumber;
            @SerializedName("PlayerRef")
            String PlayerRef;
            @SerializedName("CardType")
            String CardType;
            @SerializedName("Reason")
            String Reason;
            @SerializedName("TimeStamp")
            String TimeStamp;
            @SerializedName("Card")
            String Card;
            @SerializedName("uID")
            String uID;

            public String getCard() {
                return Card;
            }

            public void setCard(String card) {
                Card = card;
            }

            public String getCardType() {
                return CardType;
            }

            public void setCardType(String cardType) {
                CardType = cardType;
            }

            public String getEventID() {
                return EventID;
            }

            public void setEventID(String eventID) {
                EventID = eventID;
            }

            public Integer getEventNumber() {
                return EventNumber;
            }

            public void setEventNumber(Integer eventNumber) {
                EventNumber = eventNumber;
            }

            public String getPeriod() {
                return Period;
            }

            public void setPeriod(String period) {
                Period = period;
            }

            public String getPlayerRef() {
                return PlayerRef;
            }

            public void setPlayerRef(String playerRef) {
                PlayerRef = playerRef;
            }

            public String getReason() {
                return Reason;
            }

            public void setReason(String reason) {
                Reason = reason;
            }

            public Integer getTime() {
                return Time;
            }

            public void setTime(Integer time) {
                Time = time;
            }

            public String getTimeStamp() {
                return TimeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                TimeStamp = timeStamp;
            }

            public String getuID() {
                return uID;
            }

            public void setuID(String uID) {
                this.uID = uID;
            }
        }
    }

    /**
     * All timing values are boxed Integers that may each be null. For example, computing
     * first_half_time + second_half_time while either is null unboxes null and throws
     * NullPointerException, so check each value before doing arithmetic.
     */
    public class Stat {
        @SerializedName("match_time")
        Integer match_time;
        @SerializedName("first_half_time")
        Integer first_half_time;
        @SerializedName("second_half_time")
        Integer second_half_time;
        @SerializedName("first_half_extra_time")
        Integer first_half_extra_time;
        @SerializedName("second_half_extra_time")
        Integer second_half_extra_time;

        public Integer getMatch_time() {
            return match_time;
        }

        public void setMatch_time(Integer match_time) {
            this.match_time = match_time;
        }

        public Integer getFirst_half_time() {
            return first_half_time;
        }

        public void setFirst_half_time(Integer first_half_time) {
            this.first_half_time = first_half_time;
        }

        public Integer getSecond_half_time() {
            return second_half_time;
        }

        public void setSecond_half_time(Integer second_half_time) {
            this.second_half_time = second_half_time;
        }

        public Integer getFirst_half_extra_time() {
            return first_half_extra_time;
        }

        public void setFirst_half_extra_time(Integer first_half_extra_time) {
            this.first_half_extra_time = first_half_extra_time;
        }

        public Integer getSecond_half_extra_time() {
            return second_half_extra_time;
        }

        public void setSecond_half_extra_time(Integer second_half_extra_time) {
            this.second_half_extra_time = second_half_extra_time;
        }
    }

    /**
     * Assistant officials use flat FirstName and LastName keys, whereas MatchOfficial nests the
     * name under OfficialName with First and Last, so the two shapes cannot share one name class.
     */
    public class AssistantOfficials {
        @SerializedName("uID")
        String uID;
        @SerializedName("Type")
        String Type;
        @SerializedName("FirstName")
        String FirstName;
        @SerializedName("LastName")
        String LastName;

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getuID() {
            return uID;
        }

        public void setuID(String uID) {
            this.uID = uID;
        }
    }


    /**
     * Reaching the official's type takes the chain getOfficialData().getOfficialRef().getType(),
     * and each step can be null when its key is missing.
     */
    public class MatchOfficial {
        @SerializedName("OfficialData")
        OfficialData officialData;
        @SerializedName("OfficialName")
        OfficialName officialName;
        @SerializedName("uID")
        String uID;

        public String getuID() {
            return uID;
        }

        public void setuID(String uID) {
            this.uID = uID;
        }

        public OfficialName getOfficialName() {
            return officialName;
        }

        public void setOfficialName(OfficialName officialName) {
            this.officialName = officialName;
        }

        public OfficialData getOfficialData() {
            return officialData;
        }

        public void setOfficialData(OfficialData officialData) {
            this.officialData = officialData;
        }

        public class OfficialData {
            @SerializedName("OfficialRef")
            OfficialRef officialRef;

            public OfficialRef getOfficialRef() {
                return officialRef;
            }

            public void setOfficialRef(OfficialRef officialRef) {
                this.officialRef = officialRef;
            }

            public class OfficialRef {
                @SerializedName("Type")
                String Type;

                public String getType() {
                    return Type;
                }

                public void setType(String type) {
                    Type = type;
                }
            }
        }

        public class OfficialName {
            @SerializedName("Last")
            String Last;
            @SerializedName("First")
            String First;

            public String getFirst() {
                return First;
            }

            public void setFirst(String first) {
                First = first;
            }

            public String getLast() {
                return Last;
            }

            public void setLast(String last) {
                Last = last;
            }

        }
    }

    /**
     * Every header field, including attendance and date, is a String taken as-is, so parse it
     * before numeric or date use.
     */
    public class Match {
        @SerializedName("matchtype")
        String matchtype;
        @SerializedName("period")
        String period;
        @SerializedName("timestamp")
        String timestamp;
        @SerializedName("weather")
        String weather;
        @SerializedName("attendance")
        String attendance;
        @SerializedName("date")
        String date;
        /**
         * The key here is lowercase result, while the fields inside Result use the capitalised
         * keys Winner and Type.
         */
        @SerializedName("result")
        Result result;

        public String getMatchtype() {
            return matchtype;
        }

        public void setMatchtype(String matchtype) {
            this.matchtype = matchtype;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public class Result {
            @SerializedName("Winner")
            String Winner;
            @SerializedName("Type")
            String Type;

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getWinner() {
                return Winner;
            }

            public void setWinner(String winner) {
                Winner = winner;
            }

        }
    }


    /**
     * Competition and its nested Stat and Round classes declare no accessors. Their
     * package-private fields can be read directly only from this package, although Gson still
     * fills them by reflection.
     */
    public class Competition {
        @SerializedName("name")
        String name;
        @SerializedName("id")
        String id;
        @SerializedName("round")
        Round round;
        /**
         * Inside Competition, the simple name Stat resolves to the member class Competition.Stat
         * below, not to the match timing class OPLiveMatch.Stat.
         */
        @SerializedName("stat")
        Stat stat;

        public class Stat {
            @SerializedName("season_id")
            Integer season_id;
            @SerializedName("season_name")
            String season_name;
            @SerializedName("symd")
            String symd;
            /**
             * season_id and matchday are boxed Integers that are null when absent, while
             * season_name and symd stay as strings.
             */
            @SerializedName("matchday")
            Integer matchday;


        }

        public class Round {
            @SerializedName("name")
            String name;
            /**
             * The round number is a String, unlike matchday in Stat, which is an Integer.
             */
            @SerializedName("number")
            String number;

        }
    }
}
