/*
 * Checks in a Spring Boot context that an injected JPAQueryFactory can query entities stored
 * through the injected EntityManager. Spring rolls the test transaction back when the test ends,
 * so stored rows do not outlast it.
 */
package net.zenrilin.querydsl.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.jpa.impl.JPAQueryFactory;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class QueryDslAutoConfigurationTest {

    /**
     * The nested application class serves as the test's configuration, so the Item entity beside
     * it is picked up.
     */
    @SpringBootApplication
    static class App {
    }

    @Entity
    static class Item {
        @Id
        @GeneratedValue
        Long id;
    }

    @Autowired
    EntityManager entityManager;

    @Autowired
    JPAQueryFactory queryFactory;

    @Test
    void countsStoredEntities() {
        entityManager.persist(new Item());
        entityManager.persist(new Item());
        // A PathBuilder stands in for a generated query type, with "item" as the query alias.
        PathBuilder<Item> item = new PathBuilder<>(Item.class, "item");
        // The count runs in the same transaction as both persist calls, so it expects exactly two
        // rows.
        assertEquals(2, queryFactory.selectFrom(item).fetchCount());
    }
}
