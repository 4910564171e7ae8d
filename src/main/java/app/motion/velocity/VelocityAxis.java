/*
 * Estimates the velocity along one axis from recent samples. addDataPoint writes into a 20-slot
 * ring of reused DataPointAtTime objects, with index on the newest slot. computeVelocity walks
 * back from that slot and stores positions and negative ages. It then fits a slope, by least
 * squares through PolyFit or by an impulse sum, multiplies it by 1000 and clamps it to the given
 * maximum.
 */
package app.motion.velocity;

import app.util2.PolyFit;

import app.errors.IllegalActionException;

import app.checks.ComposeChecks;

public final class VelocityAxis {
    public final boolean isDifferential;
    public final FitMode mode;
    public final DataPointAtTime[] points;
    /**
     * Starts at 0 and advances before each write, so the first sample lands in slot 1.
     */
    public int index;
    public final float[] positions;
    public final float[] times;
    public final float[] scratch;
    /**
     * Fewest samples a fit needs: 3 for Lsq2 and 2 for Impulse; with fewer, the velocity is 0.
     */
    public final int minPoints;

    public VelocityAxis() {
        this(false, FitMode.Lsq2);
    }

    /**
     * The argument has no effect; this builds a differential axis that uses the Impulse fit.
     */
    public VelocityAxis(int ignore) {
        this(true, FitMode.Impulse);
    }

    public VelocityAxis(boolean isDifferential, FitMode mode) {
        this.isDifferential = isDifferential;
        this.mode = mode;
        if (isDifferential && mode.equals(FitMode.Lsq2)) {
            throw new IllegalStateException("Lsq2 not (yet) supported for differential axes");
        }
        this.minPoints = switch (mode) {
            case Lsq2 -> 3;
            case Impulse -> 2;
            default -> throw new IllegalActionException(0);
        };
        this.points = new DataPointAtTime[20];
        this.positions = new float[20];
        this.times = new float[20];
        this.scratch = new float[3];
    }

    public final void addDataPoint(long timeMillis, float value) {
        // Advance, then write: from index 19 the next slot is 0, so the oldest sample is
        // overwritten in place.
        int slot = (index + 1) % 20;
        index = slot;
        DataPointAtTime point = points[slot];
        if (point == null) {
            point = new DataPointAtTime();
            point.time = timeMillis;
            point.dataPoint = value;
            points[slot] = point;
            return;
        }
        point.time = timeMillis;
        point.dataPoint = value;
    }

    public final float computeVelocity(float maximumVelocity) {
        float velocity;
        if (!(maximumVelocity > 0f)) {
            ComposeChecks.throwIllegalArgumentException("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        }

        int sampleCount = 0;
        int readIdx = index;
        DataPointAtTime newest = points[readIdx];
        if (newest == null) {
            velocity = 0f;
        } else {
            DataPointAtTime anterior = newest;

            DataPointAtTime oldest;
            float gap1;
            // On the first pass oldest is newest, so span and gap are both 0 and the newest sample
            // is always kept.
            while (true) {
                oldest = points[readIdx];
                if (oldest == null) {
                    break;
                }

                float span = (float) (newest.time - oldest.time);
                gap1 = (float) Math.abs(oldest.time - anterior.time);

                // For Impulse on a non-differential axis, the gap is measured against the newest
                // sample; otherwise it is measured against the previously accepted one.
                if (mode != FitMode.Lsq2 && !isDifferential) {
                    anterior = newest;
                } else {
                    anterior = oldest;
                }

                // Example: newest at 1000 and the next sample at 950 give a gap of 50, which ends
                // the walk with a single sample.
                if (span > 100f || gap1 > 40f) {
                    break;
                }

                positions[sampleCount] = oldest.dataPoint;
                times[sampleCount] = -span;
                readIdx = readIdx == 0 ? 20 : readIdx;
                readIdx--;

                sampleCount++;
                if (sampleCount >= 20) {
                    break;

                }
            }

            if (sampleCount >= minPoints) {
                float slopeAcc = switch (mode) {
                    case Lsq2 -> {
                        float acc = 0f;

                        try {
                            PolyFit.fit(times, positions, sampleCount, scratch);
                            // scratch[1] is taken as the slope in value per time unit.
                            acc = scratch[1];
                        } catch (IllegalArgumentException ignore) {
                            // fit failed; the velocity stays 0
                        }

                        yield acc;
                    }
                    case Impulse -> {
                        float lastTime = times[sampleCount - 1];
                        float slope = 0f;

                        for (int count = sampleCount - 1; count > 0; count--) {
                            float previousTime = times[count - 1];
                            if (lastTime == previousTime) {
                                continue;
                            }

                            float delta;
                            if (isDifferential) {
                                // On a differential axis each stored value is itself a change, so
                                // only the newer value is used, negated to match the negative time
                                // step below.
                                delta = -positions[count - 1];
                            } else {
                                delta = positions[count] - positions[count - 1];
                            }

                            // Example: position 10 at time 0 and 0 at time -10 give delta -10 over
                            // -10, so newVelocity is 1. With slope 0 it adds 1, which is halved to
                            // 0.5 on this first step, and the result is sqrt(1) = 1, or 1000 after
                            // scaling.
                            float newVelocity = delta / (lastTime - previousTime);
                            float signSquaredVelocity = (float) Math.sqrt(2 * Math.abs(slope));
                            float newSlope = newVelocity - Math.signum(slope) * signSquaredVelocity;

                            slope += newSlope * Math.abs(newVelocity);

                            if (count == sampleCount - 1) {
                                slope *= 0.5f;
                            }

                            lastTime = previousTime;
                        }

                        yield (float) (Math.signum(slope) * Math.sqrt(Math.abs(slope) * 2));
                    }
                    default -> throw new IllegalActionException(0);
                };

                velocity = slopeAcc * 1000;
            } else {
                velocity = 0f;
            }
        }

        // Example: 1500 with a maximum of 1000 is clamped to 1000.
        if (velocity == 0f || Float.isNaN(velocity)) {
            velocity = 0f;
        } else {
            if (velocity > 0f) {
                if (velocity > maximumVelocity) {
                    velocity = maximumVelocity;
                }
            } else {
                float maxFlipped = -maximumVelocity;
                if (velocity < maxFlipped) {
                    velocity = maxFlipped;
                }
            }
        }

        return velocity;
    }
}
