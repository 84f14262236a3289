/*
 * Maps model classes from the com.solvotec.toalk.api packages to small factories, each of which
 * wraps an instance of its class in the matching $$Parcelable type. The constructor fills one
 * HashMap with these pairs, and get() hands that same map out through the Repository interface.
 * Every factory is a stateless private static class whose buildParcelable passes its input
 * straight to the wrapper's constructor, so no field-level work happens here. Nested model classes
 * such as User.UsersConnection.UserID pair with wrappers whose names join the enclosing class
 * names with dollar signs.
 */
package org.parceler;

import com.solvotec.toalk.api.Chat.Message;
import com.solvotec.toalk.api.Chat.Message$$Parcelable;
import com.solvotec.toalk.api.Clan.Account;
import com.solvotec.toalk.api.Clan.Account$$Parcelable;
import com.solvotec.toalk.api.Clan.Argoment;
import com.solvotec.toalk.api.Clan.Argoment$$Parcelable;
import com.solvotec.toalk.api.Clan.Comment;
import com.solvotec.toalk.api.Clan.Comment$$Parcelable;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Clubs.Club$$Parcelable;
import com.solvotec.toalk.api.News.FacebookNews;
import com.solvotec.toalk.api.News.FacebookNews$$Parcelable;
import com.solvotec.toalk.api.News.GenericNews;
import com.solvotec.toalk.api.News.GenericNews$$Parcelable;
import com.solvotec.toalk.api.News.InstagramNews;
import com.solvotec.toalk.api.News.InstagramNews$$Parcelable;
import com.solvotec.toalk.api.News.RSSNews;
import com.solvotec.toalk.api.News.RSSNews$$Parcelable;
import com.solvotec.toalk.api.News.ToalkNews;
import com.solvotec.toalk.api.News.ToalkNews$$Parcelable;
import com.solvotec.toalk.api.News.TwitterNews;
import com.solvotec.toalk.api.News.TwitterNews$$Parcelable;
import com.solvotec.toalk.api.News.YouTubeNews;
import com.solvotec.toalk.api.News.YouTubeNews$$Parcelable;
import com.solvotec.toalk.api.SportData.Calendar.Competitor;
import com.solvotec.toalk.api.SportData.Calendar.Competitor$$Parcelable;
import com.solvotec.toalk.api.SportData.Calendar.MatchInfo;
import com.solvotec.toalk.api.SportData.Calendar.MatchInfo$$Parcelable;
import com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch;
import com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch$$Parcelable;
import com.solvotec.toalk.api.SportData.Matches.LatestMatches;
import com.solvotec.toalk.api.SportData.Matches.LatestMatches$MatchesCompetition$$Parcelable;
import com.solvotec.toalk.api.SportData.Matches.LatestMatches$MatchesCompetition$GroupID$$Parcelable;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking$Standing$$Parcelable;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking$Standing$Competitor$$Parcelable;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking$Standing$Round$$Parcelable;
import com.solvotec.toalk.api.SportData.ToalkData;
import com.solvotec.toalk.api.SportData.ToalkData$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GChatMessage;
import com.solvotec.toalk.api.Status.GElem.GChatMessage$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GChatRoom;
import com.solvotec.toalk.api.Status.GElem.GChatRoom$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GClub;
import com.solvotec.toalk.api.Status.GElem.GClub$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GNews$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.api.Status.GElem.GPhoto$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GPlayer;
import com.solvotec.toalk.api.Status.GElem.GPlayer$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GStatus$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.GElem.GUser$$Parcelable;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Status.Statuses.Status$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentNews;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentNews$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentStatus;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentStatus$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatComment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatComment$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser$$Parcelable;
import com.solvotec.toalk.api.Status.Statuses.Status_User;
import com.solvotec.toalk.api.Status.Statuses.Status_User$$Parcelable;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.User$$Parcelable;
import com.solvotec.toalk.api.Users.User$ClanRole$$Parcelable;
import com.solvotec.toalk.api.Users.User$ClanRole$Clan$$Parcelable;
import com.solvotec.toalk.api.Users.User$ClubRole$$Parcelable;
import com.solvotec.toalk.api.Users.User$Picture$$Parcelable;
import com.solvotec.toalk.api.Users.User$Role$$Parcelable;
import com.solvotec.toalk.api.Users.User$UsersConnection$$Parcelable;
import com.solvotec.toalk.api.Users.User$UsersConnection$UserID$$Parcelable;
import com.solvotec.toalk.api.Users.UserContact;
import com.solvotec.toalk.api.Users.UserContact$$Parcelable;
import com.solvotec.toalk.api.Users.UserHolder;
import com.solvotec.toalk.api.Users.UserHolder$$Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Repository with the factory type as its parameter, so get() must return a map from
 * class to Parcels.ParcelableFactory. Nothing here is static, so each new instance builds its own
 * map and its own factory objects.
 */
public class Parceler$$Parcels implements Repository<Parcels.ParcelableFactory> {
    /**
     * Keys are raw Class objects, which compare by identity, so a get on this map matches only the
     * exact class registered, not a subclass or interface of it. The map is filled only in the
     * constructor and is never cleared or copied afterwards.
     */
    private final Map<Class, Parcels.ParcelableFactory> map = new HashMap<Class, Parcels.ParcelableFactory>();

    /**
     * HashMap.put replaces any value already stored under the same key, so when a class appears in
     * more than one put, the last put for it is what get() exposes. Reordering these lines can
     * change which factory such a class maps to. The factories hold no state, so a fresh instance
     * per put costs only an allocation.
     */
    public Parceler$$Parcels() {
        map.put(Status_SharedUser.class, new Status_SharedUserFactory());
        map.put(RSSNews.class, new RSSNewsFactory());
        map.put(GNews.class, new GNewsFactory());
        map.put(GPhoto.class, new GPhotoFactory());
        map.put(GPlayer.class, new GPlayerFactory());
        map.put(Status_User.class, new Status_UserFactory());
        // Nested types get their own keys: User.UsersConnection.class here and
        // User.UsersConnection.UserID.class below are distinct from User.class, so each nested
        // class needs its own put to be found.
        map.put(User.UsersConnection.class, new UsersConnectionFactory());
        map.put(UserHolder.class, new UserHolderFactory());
        map.put(ToalkNews.class, new ToalkNewsFactory());
        map.put(GClub.class, new GClubFactory());
        map.put(YouTubeNews.class, new YouTubeNewsFactory());
        map.put(GChatMessage.class, new GChatMessageFactory());
        map.put(Status_CommentStatus.class, new Status_CommentStatusFactory());
        map.put(Owner.class, new OwnerFactory());
        map.put(GUser.class, new OwnerFactory());
        map.put(GClub.class, new OwnerFactory());
        map.put(GPlayer.class, new OwnerFactory());
        map.put(User.UsersConnection.UserID.class, new UserIDFactory());
        map.put(GStatus.class, new GStatusFactory());
        map.put(Comment.class, new CommentFactory());
        map.put(OPCalendarMatch.class, new OPCalendarMatchFactory());
        map.put(User.Role.class, new RoleFactory());
        map.put(User.ClanRole.Clan.class, new ClanFactory());
        map.put(UserContact.class, new UserContactFactory());
        map.put(GUser.class, new GUserFactory());
        map.put(User.ClubRole.class, new ClubRoleFactory());
        map.put(LatestMatches.MatchesCompetition.class, new MatchesCompetitionFactory());
        map.put(User.ClanRole.class, new ClanRoleFactory());
        map.put(TwitterNews.class, new TwitterNewsFactory());
        map.put(LatestMatches.MatchesCompetition.GroupID.class, new GroupIDFactory());
        map.put(Argoment.class, new ArgomentFactory());
        map.put(Competitor.class, new CompetitorFactory());
        map.put(GChatRoom.class, new GChatRoomFactory());
        map.put(Status_SharedNews.class, new Status_SharedNewsFactory());
        // OPRanking.Standing.Competitor is a different class from the Calendar Competitor
        // registered above, so the two keys do not collide and each maps to its own factory.
        map.put(OPRanking.Standing.Competitor.class, new StandingCompetitorFactory());
        map.put(Status.class, new StatusFactory());
        map.put(InstagramNews.class, new InstagramNewsFactory());
        map.put(FacebookNews.class, new FacebookNewsFactory());
        map.put(User.class, new UserFactory());
        map.put(Status_CommentNews.class, new Status_CommentNewsFactory());
        map.put(OPRanking.Standing.Round.class, new RoundFactory());
        map.put(User.Picture.class, new PictureFactory());
        map.put(Account.class, new AccountFactory());
        map.put(ToalkData.class, new ToalkDataFactory());
        map.put(Club.class, new ClubFactory());
        map.put(OPRanking.Standing.class, new StandingFactory());
        map.put(GenericNews.class, new GenericNewsFactory());
        map.put(Status_SharedChatComment.class, new Status_SharedChatCommentFactory());
        map.put(MatchInfo.class, new MatchInfoFactory());
        map.put(Message.class, new MessageFactory());
        map.put(Status_SharedChatArgoment.class, new Status_SharedChatArgomentFactory());
    }

    /**
     * Returns the field itself, not a copy, so a caller that adds or removes entries changes what
     * every later get() on this instance returns.
     */
    @Override
    public Map<Class, Parcels.ParcelableFactory> get() {
        return map;
    }

    /**
     * Hands the input to the YouTubeNews$$Parcelable constructor. The factory itself neither
     * checks nor copies the input, so any null handling is up to the wrapper.
     */
    private static final class YouTubeNewsFactory implements Parcels.ParcelableFactory<YouTubeNews> {
        @Override
        public YouTubeNews$$Parcelable buildParcelable(YouTubeNews input) {
            return new YouTubeNews$$Parcelable(input);
        }
    }

    /**
     * Serves the User.UsersConnection key. The wrapper name User$UsersConnection$$Parcelable puts
     * a dollar sign between the outer and inner class names.
     */
    private static final class UsersConnectionFactory implements Parcels.ParcelableFactory<User.UsersConnection> {
        @Override
        public User$UsersConnection$$Parcelable buildParcelable(User.UsersConnection input) {
            return new User$UsersConnection$$Parcelable(input);
        }
    }

    /**
     * Handles the doubly nested User.UsersConnection.UserID, which has its own key, so a UserID
     * wrapped on its own goes through this factory.
     */
    private static final class UserIDFactory implements Parcels.ParcelableFactory<User.UsersConnection.UserID> {
        @Override
        public User$UsersConnection$UserID$$Parcelable buildParcelable(User.UsersConnection.UserID input) {
            return new User$UsersConnection$UserID$$Parcelable(input);
        }
    }

    /**
     * Passes a UserHolder straight into UserHolder$$Parcelable. It keeps no fields, so one
     * instance can serve any number of calls.
     */
    private static final class UserHolderFactory implements Parcels.ParcelableFactory<UserHolder> {
        @Override
        public UserHolder$$Parcelable buildParcelable(UserHolder input) {
            return new UserHolder$$Parcelable(input);
        }
    }

    /**
     * Returns a new UserContact$$Parcelable on each call, so two calls with the same contact yield
     * two distinct wrapper objects.
     */
    private static final class UserContactFactory implements Parcels.ParcelableFactory<UserContact> {
        @Override
        public UserContact$$Parcelable buildParcelable(UserContact input) {
            return new UserContact$$Parcelable(input);
        }
    }

    /**
     * Wraps the top-level User only. Its nested Role, Picture, ClubRole, ClanRole and
     * UsersConnection classes each have their own factory and key.
     */
    private static final class UserFactory implements Parcels.ParcelableFactory<User> {
        @Override
        public User$$Parcelable buildParcelable(User input) {
            return new User$$Parcelable(input);
        }
    }

    /**
     * Each news class, such as RSS, Toalk, YouTube, Twitter, Instagram, Facebook and Generic, has
     * its own key, so a TwitterNews matches only this entry.
     */
    private static final class TwitterNewsFactory implements Parcels.ParcelableFactory<TwitterNews> {
        @Override
        public TwitterNews$$Parcelable buildParcelable(TwitterNews input) {
            return new TwitterNews$$Parcelable(input);
        }
    }

    /**
     * The method declares the concrete ToalkNews$$Parcelable as its return type rather than a
     * wider one.
     */
    private static final class ToalkNewsFactory implements Parcels.ParcelableFactory<ToalkNews> {
        @Override
        public ToalkNews$$Parcelable buildParcelable(ToalkNews input) {
            return new ToalkNews$$Parcelable(input);
        }
    }

    /**
     * Registered under ToalkData.class from the SportData package. It performs a single
     * constructor call and does no validation.
     */
    private static final class ToalkDataFactory implements Parcels.ParcelableFactory<ToalkData> {
        @Override
        public ToalkData$$Parcelable buildParcelable(ToalkData input) {
            return new ToalkData$$Parcelable(input);
        }
    }

    /**
     * Status_User.class is keyed separately from Status.class, so a Status_User instance is
     * matched by its own exact class.
     */
    private static final class Status_UserFactory implements Parcels.ParcelableFactory<Status_User> {
        @Override
        public Status_User$$Parcelable buildParcelable(Status_User input) {
            return new Status_User$$Parcelable(input);
        }
    }

    /**
     * Its place as the first put has no effect on lookups, because Status_SharedUser.class appears
     * in only one put.
     */
    private static final class Status_SharedUserFactory implements Parcels.ParcelableFactory<Status_SharedUser> {
        @Override
        public Status_SharedUser$$Parcelable buildParcelable(Status_SharedUser input) {
            return new Status_SharedUser$$Parcelable(input);
        }
    }

    /**
     * Builds Status_SharedNews$$Parcelable from a Status_SharedNews. Whatever the wrapper does
     * with the input happens outside this method.
     */
    private static final class Status_SharedNewsFactory implements Parcels.ParcelableFactory<Status_SharedNews> {
        @Override
        public Status_SharedNews$$Parcelable buildParcelable(Status_SharedNews input) {
            return new Status_SharedNews$$Parcelable(input);
        }
    }

    /**
     * A Status_SharedChatComment and a plain Comment are keyed apart, so each one reaches a
     * different factory.
     */
    private static final class Status_SharedChatCommentFactory implements Parcels.ParcelableFactory<Status_SharedChatComment> {
        @Override
        public Status_SharedChatComment$$Parcelable buildParcelable(Status_SharedChatComment input) {
            return new Status_SharedChatComment$$Parcelable(input);
        }
    }

    /**
     * Its key is the last one put in the constructor. A plain Argoment has its own factory further
     * down under a separate key.
     */
    private static final class Status_SharedChatArgomentFactory implements Parcels.ParcelableFactory<Status_SharedChatArgoment> {
        @Override
        public Status_SharedChatArgoment$$Parcelable buildParcelable(Status_SharedChatArgoment input) {
            return new Status_SharedChatArgoment$$Parcelable(input);
        }
    }

    /**
     * Maps a Status_CommentStatus to its wrapper with one constructor call and no branching.
     */
    private static final class Status_CommentStatusFactory implements Parcels.ParcelableFactory<Status_CommentStatus> {
        @Override
        public Status_CommentStatus$$Parcelable buildParcelable(Status_CommentStatus input) {
            return new Status_CommentStatus$$Parcelable(input);
        }
    }

    /**
     * Keyed separately from Status_CommentStatus, even though both names share the Status_Comment
     * prefix.
     */
    private static final class Status_CommentNewsFactory implements Parcels.ParcelableFactory<Status_CommentNews> {
        @Override
        public Status_CommentNews$$Parcelable buildParcelable(Status_CommentNews input) {
            return new Status_CommentNews$$Parcelable(input);
        }
    }

    /**
     * Serves only instances whose class is exactly Status. The Status_ classes above are found
     * through their own keys.
     */
    private static final class StatusFactory implements Parcels.ParcelableFactory<Status> {
        @Override
        public Status$$Parcelable buildParcelable(Status input) {
            return new Status$$Parcelable(input);
        }
    }

    /**
     * Handles OPRanking.Standing. Its nested Round and Competitor classes are served by
     * RoundFactory and StandingCompetitorFactory.
     */
    private static final class StandingFactory implements Parcels.ParcelableFactory<OPRanking.Standing> {
        @Override
        public OPRanking$Standing$$Parcelable buildParcelable(OPRanking.Standing input) {
            return new OPRanking$Standing$$Parcelable(input);
        }
    }

    /**
     * Wraps an RSSNews in RSSNews$$Parcelable and keeps no state between calls.
     */
    private static final class RSSNewsFactory implements Parcels.ParcelableFactory<RSSNews> {
        @Override
        public RSSNews$$Parcelable buildParcelable(RSSNews input) {
            return new RSSNews$$Parcelable(input);
        }
    }

    /**
     * The wrapper name OPRanking$Standing$Round$$Parcelable spells out two levels of nesting below
     * OPRanking.
     */
    private static final class RoundFactory implements Parcels.ParcelableFactory<OPRanking.Standing.Round> {
        @Override
        public OPRanking$Standing$Round$$Parcelable buildParcelable(OPRanking.Standing.Round input) {
            return new OPRanking$Standing$Round$$Parcelable(input);
        }
    }

    /**
     * Wraps User.Role. ClubRole and ClanRole are separate classes with their own keys and
     * factories.
     */
    private static final class RoleFactory implements Parcels.ParcelableFactory<User.Role> {
        @Override
        public User$Role$$Parcelable buildParcelable(User.Role input) {
            return new User$Role$$Parcelable(input);
        }
    }

    /**
     * Builds a User$Picture$$Parcelable from a User.Picture with one constructor call per
     * invocation.
     */
    private static final class PictureFactory implements Parcels.ParcelableFactory<User.Picture> {
        @Override
        public User$Picture$$Parcelable buildParcelable(User.Picture input) {
            return new User$Picture$$Parcelable(input);
        }
    }

    /**
     * Declared for Owner and returns Owner$$Parcelable. The constructor puts instances of it under
     * the Owner, GUser, GClub and GPlayer keys.
     */
    private static final class OwnerFactory implements Parcels.ParcelableFactory<Owner> {
        @Override
        public Owner$$Parcelable buildParcelable(Owner input) {
            return new Owner$$Parcelable(input);
        }
    }

    /**
     * Belongs with Competitor and MatchInfo from the SportData.Calendar package, and each of these
     * classes has its own key.
     */
    private static final class OPCalendarMatchFactory implements Parcels.ParcelableFactory<OPCalendarMatch> {
        @Override
        public OPCalendarMatch$$Parcelable buildParcelable(OPCalendarMatch input) {
            return new OPCalendarMatch$$Parcelable(input);
        }
    }

    /**
     * Wraps the Chat package Message. GChatMessage from Status.GElem is a different class, served
     * by GChatMessageFactory.
     */
    private static final class MessageFactory implements Parcels.ParcelableFactory<Message> {
        @Override
        public Message$$Parcelable buildParcelable(Message input) {
            return new Message$$Parcelable(input);
        }
    }

    /**
     * Nothing is cached, so every call allocates a new MatchInfo$$Parcelable.
     */
    private static final class MatchInfoFactory implements Parcels.ParcelableFactory<MatchInfo> {
        @Override
        public MatchInfo$$Parcelable buildParcelable(MatchInfo input) {
            return new MatchInfo$$Parcelable(input);
        }
    }

    /**
     * The enclosing LatestMatches class has no entry in this map; only its nested
     * MatchesCompetition and GroupID types do.
     */
    private static final class MatchesCompetitionFactory implements Parcels.ParcelableFactory<LatestMatches.MatchesCompetition> {
        @Override
        public LatestMatches$MatchesCompetition$$Parcelable buildParcelable(LatestMatches.MatchesCompetition input) {
            return new LatestMatches$MatchesCompetition$$Parcelable(input);
        }
    }

    /**
     * Passes an InstagramNews to InstagramNews$$Parcelable and returns that wrapper.
     */
    private static final class InstagramNewsFactory implements Parcels.ParcelableFactory<InstagramNews> {
        @Override
        public InstagramNews$$Parcelable buildParcelable(InstagramNews input) {
            return new InstagramNews$$Parcelable(input);
        }
    }

    /**
     * Its put under GUser.class comes after an earlier put for the same key, and HashMap.put keeps
     * the later value, so this is the factory the map holds for GUser.
     */
    private static final class GUserFactory implements Parcels.ParcelableFactory<GUser> {
        @Override
        public GUser$$Parcelable buildParcelable(GUser input) {
            return new GUser$$Parcelable(input);
        }
    }

    /**
     * Part of the Status.GElem group, whose classes all carry a G prefix except Owner.
     */
    private static final class GStatusFactory implements Parcels.ParcelableFactory<GStatus> {
        @Override
        public GStatus$$Parcelable buildParcelable(GStatus input) {
            return new GStatus$$Parcelable(input);
        }
    }

    /**
     * Serves LatestMatches.MatchesCompetition.GroupID, two levels below LatestMatches, with a
     * wrapper named to match.
     */
    private static final class GroupIDFactory implements Parcels.ParcelableFactory<LatestMatches.MatchesCompetition.GroupID> {
        @Override
        public LatestMatches$MatchesCompetition$GroupID$$Parcelable buildParcelable(LatestMatches.MatchesCompetition.GroupID input) {
            return new LatestMatches$MatchesCompetition$GroupID$$Parcelable(input);
        }
    }

    /**
     * Builds GPlayer$$Parcelable from a GPlayer with a single constructor call.
     */
    private static final class GPlayerFactory implements Parcels.ParcelableFactory<GPlayer> {
        @Override
        public GPlayer$$Parcelable buildParcelable(GPlayer input) {
            return new GPlayer$$Parcelable(input);
        }
    }

    /**
     * GPhoto.class appears in only one put, so this is the factory the map returns for it.
     */
    private static final class GPhotoFactory implements Parcels.ParcelableFactory<GPhoto> {
        @Override
        public GPhoto$$Parcelable buildParcelable(GPhoto input) {
            return new GPhoto$$Parcelable(input);
        }
    }

    /**
     * Wraps a GNews, which is keyed apart from the News package classes such as GenericNews.
     */
    private static final class GNewsFactory implements Parcels.ParcelableFactory<GNews> {
        @Override
        public GNews$$Parcelable buildParcelable(GNews input) {
            return new GNews$$Parcelable(input);
        }
    }

    /**
     * Lookups use the exact class, so a GenericNews never reaches another news factory through
     * this map.
     */
    private static final class GenericNewsFactory implements Parcels.ParcelableFactory<GenericNews> {
        @Override
        public GenericNews$$Parcelable buildParcelable(GenericNews input) {
            return new GenericNews$$Parcelable(input);
        }
    }

    /**
     * Returns GClub$$Parcelable for a GClub. Club from the Clubs package is a separate class with
     * ClubFactory.
     */
    private static final class GClubFactory implements Parcels.ParcelableFactory<GClub> {
        @Override
        public GClub$$Parcelable buildParcelable(GClub input) {
            return new GClub$$Parcelable(input);
        }
    }

    /**
     * Wraps a GChatRoom in GChatRoom$$Parcelable without any checks on the input.
     */
    private static final class GChatRoomFactory implements Parcels.ParcelableFactory<GChatRoom> {
        @Override
        public GChatRoom$$Parcelable buildParcelable(GChatRoom input) {
            return new GChatRoom$$Parcelable(input);
        }
    }

    /**
     * Kept separate from MessageFactory, which handles the Chat package Message.
     */
    private static final class GChatMessageFactory implements Parcels.ParcelableFactory<GChatMessage> {
        @Override
        public GChatMessage$$Parcelable buildParcelable(GChatMessage input) {
            return new GChatMessage$$Parcelable(input);
        }
    }

    /**
     * Like every factory here it is private, so outside code reaches it only through the map
     * returned by get().
     */
    private static final class FacebookNewsFactory implements Parcels.ParcelableFactory<FacebookNews> {
        @Override
        public FacebookNews$$Parcelable buildParcelable(FacebookNews input) {
            return new FacebookNews$$Parcelable(input);
        }
    }

    /**
     * Takes the OPRanking.Standing nested Competitor. The factory name differs from
     * CompetitorFactory because both model classes are called Competitor.
     */
    private static final class StandingCompetitorFactory implements Parcels.ParcelableFactory<OPRanking.Standing.Competitor> {
        @Override
        public OPRanking$Standing$Competitor$$Parcelable buildParcelable(OPRanking.Standing.Competitor input) {
            return new OPRanking$Standing$Competitor$$Parcelable(input);
        }
    }

    /**
     * Takes the Calendar Competitor imported by its simple name, not
     * OPRanking.Standing.Competitor.
     */
    private static final class CompetitorFactory implements Parcels.ParcelableFactory<Competitor> {
        @Override
        public Competitor$$Parcelable buildParcelable(Competitor input) {
            return new Competitor$$Parcelable(input);
        }
    }

    /**
     * Wraps the Clan package Comment in Comment$$Parcelable.
     */
    private static final class CommentFactory implements Parcels.ParcelableFactory<Comment> {
        @Override
        public Comment$$Parcelable buildParcelable(Comment input) {
            return new Comment$$Parcelable(input);
        }
    }

    /**
     * Serves User.ClubRole. Unlike ClanRole, it has no nested class with its own entry.
     */
    private static final class ClubRoleFactory implements Parcels.ParcelableFactory<User.ClubRole> {
        @Override
        public User$ClubRole$$Parcelable buildParcelable(User.ClubRole input) {
            return new User$ClubRole$$Parcelable(input);
        }
    }

    /**
     * Wraps a Club from the Clubs package, which has a key of its own separate from GClub.
     */
    private static final class ClubFactory implements Parcels.ParcelableFactory<Club> {
        @Override
        public Club$$Parcelable buildParcelable(Club input) {
            return new Club$$Parcelable(input);
        }
    }

    /**
     * Handles User.ClanRole. Its nested Clan class has a separate key and is built by ClanFactory.
     */
    private static final class ClanRoleFactory implements Parcels.ParcelableFactory<User.ClanRole> {
        @Override
        public User$ClanRole$$Parcelable buildParcelable(User.ClanRole input) {
            return new User$ClanRole$$Parcelable(input);
        }
    }

    /**
     * Serves User.ClanRole.Clan, two levels below User, with the wrapper
     * User$ClanRole$Clan$$Parcelable.
     */
    private static final class ClanFactory implements Parcels.ParcelableFactory<User.ClanRole.Clan> {
        @Override
        public User$ClanRole$Clan$$Parcelable buildParcelable(User.ClanRole.Clan input) {
            return new User$ClanRole$Clan$$Parcelable(input);
        }
    }

    /**
     * Wraps the Clan package Argoment. Status_SharedChatArgoment has a separate key and its own
     * factory.
     */
    private static final class ArgomentFactory implements Parcels.ParcelableFactory<Argoment> {
        @Override
        public Argoment$$Parcelable buildParcelable(Argoment input) {
            return new Argoment$$Parcelable(input);
        }
    }

    /**
     * Turns a Clan package Account into Account$$Parcelable with one constructor call.
     */
    private static final class AccountFactory implements Parcels.ParcelableFactory<Account> {
        @Override
        public Account$$Parcelable buildParcelable(Account input) {
            return new Account$$Parcelable(input);
        }
    }
}
