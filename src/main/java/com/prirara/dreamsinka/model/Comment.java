package com.prirara.dreamsinka.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A comment on a video; no screen reads its fields yet.
 */
@Data
@NoArgsConstructor
public class Comment {
}
