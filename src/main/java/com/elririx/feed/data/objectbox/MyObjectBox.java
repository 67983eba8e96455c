/*
 * Builds the ObjectBox schema for six entities, both as model bytes and as a BoxStoreBuilder
 * registered with each entity's metadata class. getModel records the highest entity, index and
 * relation numbers, then calls one build method per entity. Each build method declares the
 * entity's number and UID pair, then each property's type code, number, UID, flags and any index.
 * builder() passes that model to BoxStoreBuilder and registers the matching EntityInfo instances,
 * so the numbers here must agree with the Property objects in the *_ classes.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * A utility to create the {@link io.objectbox.BoxStore}.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes and the registered entity classes must describe the same entities: each
        // of the six build methods called in getModel has a matching entity call below.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AnalysisEntity_.__INSTANCE);
        builder.entity(DetailReadTimeEntity_.__INSTANCE);
        builder.entity(NewsDetailModelEntity_.__INSTANCE);
        builder.entity(NewsDetailScrollPositionEntity_.__INSTANCE);
        builder.entity(RunningTimeEntity_.__INSTANCE);
        builder.entity(SearchHistoryEntity_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 17 is the highest entity number used below, and 21 the highest number given to any
        // property's indexId call. Each pair here repeats, long included, the pair where that number
        // appears.
        modelBuilder.lastEntityId(17, 6627152527541062749L);
        modelBuilder.lastIndexId(21, 8350150273073126268L);
        // The relation counter is 0 with a UID of 0, and no entity here declares a relation.
        modelBuilder.lastRelationId(0, 0L);
        buildEntityAnalysisEntity(modelBuilder);
        buildEntityDetailReadTimeEntity(modelBuilder);
        buildEntityNewsDetailModelEntity(modelBuilder);
        buildEntityNewsDetailScrollPositionEntity(modelBuilder);
        buildEntityRunningTimeEntity(modelBuilder);
        buildEntitySearchHistoryEntity(modelBuilder);
        // build() serializes everything added so far, so every build call must run before it.
        return modelBuilder.build();
    }

    /**
     * In each entity below, the pair passed to the entity's lastPropertyId equals the pair of its
     * highest-numbered property, as 5 and timestamp are here.
     */
    public static void buildEntityAnalysisEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AnalysisEntity");
        entityBuilder.id(15, 5285343198670909885L).lastPropertyId(5, 3986621004361313803L);
        entityBuilder.flags(1);
        entityBuilder.property("adapter", 9).id(1, 6758094092200793814L);
        entityBuilder.property("event", 9).id(2, 5339694354263290990L);
        // params uses type code 9 like the other strings, because AnalysisEntity_ maps the Map
        // field through StringMapConverter to String.
        entityBuilder.property("params", 9).id(3, 3967331539425951808L);
        // Here id takes number 4, matching AnalysisEntity_.id, while in the other five entities id
        // holds number 1.
        entityBuilder.property("id", 6).id(4, 5474913114155618661L).flags(1);
        // timestamp pairs flags(12) with an index in four entities, whereas RunningTimeEntity
        // gives its timestamp flags(4) and no index.
        entityBuilder.property("timestamp", 6).id(5, 3986621004361313803L).flags(12).indexId(19, 109939547962465139L);
        entityBuilder.entityDone();
    }

    public static void buildEntityDetailReadTimeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DetailReadTimeEntity");
        // 17 equals DetailReadTimeEntity_.__ENTITY_ID. The numbers 1, 4, 2 and 3 on id, date,
        // timestamp and runningTime follow the property IDs rather than listing order, so date
        // carries the 4 echoed in lastPropertyId.
        entityBuilder.id(17, 6627152527541062749L).lastPropertyId(4, 8157932655761414978L);
        entityBuilder.property("id", 6).id(1, 9041118242201328912L).flags(1);
        // Indexed strings use flags(2048), as do provider, channelTitle and title, and
        // RunningTimeEntity's date.
        entityBuilder.property("date", 9).id(4, 8157932655761414978L).flags(2048).indexId(21, 8350150273073126268L);
        entityBuilder.property("timestamp", 6).id(2, 788435591776111945L).flags(12).indexId(20, 9091601938388557161L);
        entityBuilder.property("runningTime", 6).id(3, 3703221093496035951L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityNewsDetailModelEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewsDetailModelEntity");
        // Numbering again does not follow listing order: tags holds 21 and its pair reappears in
        // lastPropertyId, while id holds 1.
        entityBuilder.id(1, 1338051034040659588L).lastPropertyId(21, 5940116627667653921L);
        entityBuilder.flags(1);
        // Index numbers 1 to 4 belong to this entity and are independent of property numbers:
        // title, property 3, owns index 3, while timestamp, property 16, owns index 4.
        entityBuilder.property("provider", 9).id(14, 7896401607657417936L).flags(2048).indexId(1, 1844278307691551128L);
        entityBuilder.property("channelTitle", 9).id(15, 134743752991929298L).flags(2048).indexId(2, 1129411463951047627L);
        entityBuilder.property("id", 6).id(1, 904877525558981258L).flags(1);
        entityBuilder.property("timestamp", 6).id(16, 2874394288984213823L).flags(12).indexId(4, 1738393371995007161L);
        entityBuilder.property("newsId", 9).id(2, 4776271726049565416L);
        entityBuilder.property("title", 9).id(3, 8301105449675029517L).flags(2048).indexId(3, 2240593936803447337L);
        entityBuilder.property("abstractText", 9).id(4, 9019212995607360054L);
        entityBuilder.property("url", 9).id(5, 8882856199231673092L);
        entityBuilder.property("source", 9).id(6, 280134024436443770L);
        entityBuilder.property("time", 6).id(7, 6021151421164153718L).flags(4);
        entityBuilder.property("timeUpdated", 6).id(8, 106811034186846757L).flags(4);
        entityBuilder.property("commentCount", 6).id(9, 5375865176257518818L).flags(4);
        // Property numbers 10, 18 and 20 are unassigned in this entity, so lastPropertyId follows
        // the highest number, not the property count.
        entityBuilder.property("tags", 9).id(21, 5940116627667653921L);
        entityBuilder.property("html", 9).id(11, 8884955918631739345L);
        entityBuilder.property("images", 9).id(12, 6049197078061144416L);
        entityBuilder.property("video", 9).id(13, 7286689852143932767L);
        // metaData is the only property with type code 23, and clicked is the only one with type
        // code 1.
        entityBuilder.property("metaData", 23).id(17, 7826649239810966094L);
        entityBuilder.property("clicked", 1).id(19, 3514561006739922187L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityNewsDetailScrollPositionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewsDetailScrollPositionEntity");
        entityBuilder.id(7, 8033046247111801064L).lastPropertyId(4, 514563542555428010L);
        entityBuilder.property("id", 6).id(1, 1367501206623485366L).flags(1);
        entityBuilder.property("timestamp", 6).id(2, 3599922637635749965L).flags(12).indexId(10, 2199578897448559101L);
        entityBuilder.property("newsModelId", 6).id(3, 3965346608269469017L).flags(4);
        // scrollPosition alone uses type code 5, while newsModelId is typed 6 like id and carries
        // no index.
        entityBuilder.property("scrollPosition", 5).id(4, 514563542555428010L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityRunningTimeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RunningTimeEntity");
        // lastPropertyId is 7 although only four properties exist: numbers 1, 3, 6 and 7 are used,
        // and timestamp holds 7.
        entityBuilder.id(11, 7956685959649617267L).lastPropertyId(7, 2358398092475049937L);
        entityBuilder.property("id", 6).id(1, 3869026828484635157L).flags(1);
        entityBuilder.property("date", 9).id(3, 7376148196525942407L).flags(2048).indexId(15, 5733429135704395333L);
        entityBuilder.property("timestamp", 6).id(7, 2358398092475049937L).flags(4);
        entityBuilder.property("runningTime", 6).id(6, 103389576111048900L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntitySearchHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchHistoryEntity");
        // This is the smallest entity, with just id and keyWord, numbered 1 and 2, and keyWord has
        // no index.
        entityBuilder.id(16, 2000660106040650982L).lastPropertyId(2, 3364610839307534733L);
        entityBuilder.property("id", 6).id(1, 4258327605482093395L).flags(1);
        entityBuilder.property("keyWord", 9).id(2, 3364610839307534733L);
        entityBuilder.entityDone();
    }
}
